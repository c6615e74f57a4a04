// Stands in for the snackbar queue's internals (Material's snackbar manager keeps them private),
// which SessionLifecycleClient's snackbar part reimplements: the record of a queued bar, its
// callback and the main-thread handler that shows and hides bars.
package snackbar

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/** A bar that the handler shows (message 0) or hides with a dismiss event (message 1). */
interface TransientBar {
    fun showView()
    fun hideView(event: Int)
}

interface SnackbarCallback {
    val bar: TransientBar
}

class SnackbarRecord(@JvmField var duration: Int, callback: SnackbarCallback) {
    @JvmField val callback = WeakReference(callback)
    @JvmField var paused = false
}

object TransientBottomBar {
    @JvmField
    val handler = Handler(Looper.getMainLooper()) { message ->
        when (message.what) {
            0 -> { (message.obj as TransientBar).showView(); true }
            1 -> { (message.obj as TransientBar).hideView(message.arg1); true }
            else -> false
        }
    }
}
