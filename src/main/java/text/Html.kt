package text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The HTML in this string as styled text. */
fun String.toHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
