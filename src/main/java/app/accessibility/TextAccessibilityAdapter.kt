package app.accessibility

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.textview.TextViewBindings
import textadapters.TextBindingAdapters

/** Lets screen readers read a text view's shown text as plain text, without its spans. */
object TextAccessibilityAdapter {
    @JvmStatic
    fun applyAccessibility(view: TextView, text: CharSequence?) {
        view.contentDescription = text?.toString()
    }

    /** Shows the string [textRes]; 0 clears the text. */
    @JvmStatic
    fun setTextResource(view: TextView, textRes: Int) {
        TextViewBindings.setTextResource(view, textRes)
    }

    /** Shows the error string [errorRes] on [view]; 0 clears the error. */
    @JvmStatic
    fun setError(view: TextView, errorRes: Int) {
        view.error = if (errorRes == 0) null else view.context.getString(errorRes)
    }

    /** Shows [text]; a spanned text (a label with links) gets its links made clickable. */
    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) {
        TextBindingAdapters.setText(view, text)
        if (text is Spanned) view.movementMethod = LinkMovementMethod.getInstance()
    }
}
