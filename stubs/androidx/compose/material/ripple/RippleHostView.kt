// Stands in for Compose Material's ripple host view (androidx.compose.material:material-ripple), which no
// registry serves at the versions tried: a plain view whose pressed state shows the ripple.
package androidx.compose.material.ripple

import android.content.Context
import android.view.View

class RippleHostView(context: Context) : View(context) {
    /** The delayed reset of a press that was shown too briefly; null when none waits. */
    var resetRippleRunnable: Runnable? = null

    companion object {
        /** The delayed reset itself: the ripple goes back to rest and nothing waits any more. */
        @JvmStatic
        fun a(view: RippleHostView) {
            view.isPressed = false
            view.resetRippleRunnable = null
        }
    }
}
