package callbacks

import android.os.Handler
import android.os.Message
import app.core.misc.SessionLifecycleClient
import snackbar.SnackbarRecord

/**
 * A main-looper handler's callback; [kind] 1 is the snackbar queue's (app.core.misc.SessionLifecycleClient
 * kind 11, [target]): a bar whose timeout message (0) arrives is dismissed as timed out (event 2)
 * while it is still the shown or the next one.
 */
class IndexedHandlerCallback(val kind: Int, val target: Any?) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 0) return false
        val client = target as SessionLifecycleClient
        val record = msg.obj as SnackbarRecord
        synchronized(client.config!!) {
            if (client.state === record || client.extra === record) {
                client.cancelSnackbarLocked(record, 2)
            }
        }
        return true
    }
}
