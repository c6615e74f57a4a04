package app.image

import android.view.View
import app.dispatch4.TaggedHolder

/** The soft keyboard of the screens that close on a click. */
object KeyboardHelper {
    /** Hides the keyboard shown for [view]'s window; a null view does nothing. */
    @JvmStatic
    fun hideKeyboard(view: View?) {
        TaggedHolder(0, view).hideKeyboard()
    }

    /** Moves the focus into [view], where key navigation goes on. */
    @JvmStatic
    fun focusView(view: View) {
        view.requestFocus()
    }
}
