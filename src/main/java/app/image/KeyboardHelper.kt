package app.image

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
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

    /** Shows the keyboard for [view], which takes the focus. */
    @JvmStatic
    fun adjustKeyboard(view: View) {
        view.requestFocus()
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Runs [action] once [view] is laid out. */
    @JvmStatic
    fun runAfterLayout(view: View, action: Runnable) {
        view.post(action)
    }
}
