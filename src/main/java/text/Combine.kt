package text

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Returns text with the last occurrence of this part set in bold, e.g. the price at the end of
 * "2 items +€10"; text without the part comes back unstyled.
 */
fun String.combine(text: String): CharSequence {
    val spannable = SpannableString(text)
    val start = text.lastIndexOf(this)
    if (isNotEmpty() && start >= 0) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
