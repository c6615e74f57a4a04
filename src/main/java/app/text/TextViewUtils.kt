package app.text

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Survey texts come as HTML: they show formatted, with working links, and an empty text hides its view. */
object TextViewUtils {
    @JvmStatic
    fun setFormattedText(textView: TextView, text: String?) {
        if (text.isNullOrBlank()) {
            textView.visibility = View.GONE
            return
        }
        textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.visibility = View.VISIBLE
    }
}
