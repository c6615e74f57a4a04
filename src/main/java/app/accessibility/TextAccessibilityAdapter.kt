package app.accessibility

import android.content.res.ColorStateList
import android.text.Spanned
import androidx.core.content.ContextCompat
import java.util.WeakHashMap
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

    /** The text colours each view had before [setAccessibilityCount] coloured it. */
    private val ownColors = WeakHashMap<TextView, ColorStateList>()

    /**
     * Shows [view]'s text in the colour [colorRes] (the real-time card's delayed times), which a
     * screen reader's reading of the text keeps; 0 gives the view back its own colour.
     */
    @JvmStatic
    fun setAccessibilityCount(view: TextView, colorRes: Int) {
        if (colorRes == 0) {
            ownColors.remove(view)?.let { view.setTextColor(it) }
            return
        }
        ownColors.getOrPut(view) { view.textColors }
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }
}
