/*
 * Keeps a PopupWindow with a context, theme and optional callback; onDismiss closes the window
 * only while it is showing, and paddingPx converts 8 dp to pixels on each read.
 */
package app.popup

import android.content.Context
import android.widget.PopupWindow
import app.factory.CallbackAdapter
import utils.ViewUtils as JsonParser
import app.theme.ThemeHolder

class ThemedPopupHolder(val context: Context, val theme: ThemeHolder) : PopupWindow.OnDismissListener {
    var listener: CallbackAdapter? = null
    val popupWindow: PopupWindow = PopupWindow()

    val paddingPx: Int
        get() = JsonParser.dpToPx(this.context, 8)

    override fun onDismiss() {
        if (this.popupWindow.isShowing) {
            this.popupWindow.dismiss()
        }
    }
}
