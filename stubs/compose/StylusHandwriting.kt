// Stands in for Compose foundation's text input-method manager and its API 34 stylus-handwriting helper
// (served, androidx.compose.foundation 1.9.0, where both are internal) under the obfuscated names the
// merged sources give them; the helper hands on to the platform's InputMethodManager.
package j0

import android.view.View
import android.view.inputmethod.InputMethodManager

/** The input-method manager of [b], the view that takes text input. */
class t_2(@JvmField val b: Any?, private val inputMethodManager: InputMethodManager) {
    fun s(): InputMethodManager = inputMethodManager
}

/** Starts stylus handwriting (API 34 and above). */
class h_2 private constructor() {
    fun a(inputMethodManager: InputMethodManager, view: View) {
        inputMethodManager.startStylusHandwriting(view)
    }

    companion object {
        @JvmField val a: h_2 = h_2()
    }
}
