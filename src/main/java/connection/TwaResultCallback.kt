package connection

import android.app.Activity
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the screen a trampoline launched; kind 0 is the trusted web activity of the web
 * booking, whose trampoline closes once the page is left, whatever the result.
 */
class TwaResultCallback(
    private val kind: Int,
    private val activity: Activity,
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (kind) {
            else -> activity.finish()
        }
    }
}
