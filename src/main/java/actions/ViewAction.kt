package actions

import android.view.View
import app.image.KeyboardHelper

/**
 * Work on a view run after its layout. [kind] 10 moves the focus into [view] and brings up the
 * keyboard for it; any other kind only moves the focus.
 */
class ViewAction(val kind: Int, val view: View) : Runnable {
    override fun run() {
        view.requestFocus()
        if (kind == 10) {
            KeyboardHelper.adjustKeyboard(view)
        }
    }
}
