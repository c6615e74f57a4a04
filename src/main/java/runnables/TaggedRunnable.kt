package runnables

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** A posted step on [target]; [kind] 2 shows the soft keyboard for the view once its window has focus. */
class TaggedRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        val view = target as View
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, 0)
    }
}
