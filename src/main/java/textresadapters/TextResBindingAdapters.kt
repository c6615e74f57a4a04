package textresadapters

import android.text.method.LinkMovementMethod
import android.widget.TextView

/** The text resource binding adapters that the bindings call. */
object TextResBindingAdapters {

    /** Shows the string [textRes]; 0 (or null) clears the text. */
    @JvmStatic
    fun setTextRes(view: TextView, textRes: Int?) {
        if (textRes != null && textRes != 0) view.setText(textRes) else view.text = null
    }

    /** Makes the links in [text] (already set on the view) clickable. */
    @JvmStatic
    fun applyLinks(view: TextView, text: CharSequence?) {
        if (text != null) {
            view.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
