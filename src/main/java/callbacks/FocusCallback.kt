package callbacks

import android.view.View
import callback.ClickHandler

/**
 * The focus listener a data binding sets on a view: when the view gains focus, the binding is told
 * as for a click, with this listener's sourceId.
 */
class FocusCallback(
    private val handler: ClickHandler,
    private val sourceId: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) handler.onClick(view, sourceId)
    }
}
