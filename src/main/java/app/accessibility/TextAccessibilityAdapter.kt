package app.accessibility

import android.widget.TextView

/** Lets screen readers read a text view's shown text as plain text, without its spans. */
object TextAccessibilityAdapter {
    @JvmStatic
    fun applyAccessibility(view: TextView, text: CharSequence?) {
        view.contentDescription = text?.toString()
    }
}
