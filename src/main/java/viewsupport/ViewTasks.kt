package viewsupport

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.braberio.integration.IntegrationHub

/**
 * A function of no arguments whose body [kind] picks, over [owner]:
 * - 8: the system's input method manager, got through the context of the view that [owner] (an
 *   IntegrationHub of kind 15, the input method manager of one view) holds first.
 */
class ViewTasks(@JvmField val kind: Int, @JvmField val owner: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        8 -> ((owner as IntegrationHub).first as View).context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        else -> throw IllegalStateException("ViewTasks has no body for kind $kind")
    }
}
