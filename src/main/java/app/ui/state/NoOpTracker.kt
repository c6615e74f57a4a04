package app.ui.state

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.text.HtmlCompat
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

/**
 * One class for several roles; kind picks the role.
 *
 * - 3 and the getFormattedHtmlText callers: formats an HTML string into styled text (format).
 * - 23 and the departure/arrival notification builders (also built without a kind): gives the
 *   notification id of a trip in an order (getNotificationId).
 * - 7: the fallback result callback when no SDK callback is set; it drops the result (onResult).
 * - 12, 18: tracking event keys (KeyResolver); 20, 24: tracking event values (ValueLookup). The key
 *   names and values can't be told from the callers, so resolve gives null (the step is skipped)
 *   and lookup gives an empty map.
 * - 2, 8, 29: a part handed to injectors, the session config and others, which only hold it.
 */
class NoOpTracker(val kind: Int = 0) : KeyResolver, ValueLookup {

    /** Formats html into styled text. */
    fun format(html: String?): Spanned = Companion.format(html)

    /** The text with the last occurrence of part (a price in its label) set in bold. */
    fun highlight(part: String, text: CharSequence): CharSequence {
        val spannable = SpannableString(text)
        val start = text.lastIndexOf(part)
        if (part.isNotEmpty() && start >= 0) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /** The same trip in the same order always gets the same id. */
    fun getNotificationId(tripUid: String?, orderUid: String?): Int = "$orderUid:$tripUid".hashCode()

    /** The fallback callback: the result has no receiver, so it is dropped. */
    fun onResult(event: Any?) {
    }

    /** The event key is not told by the callers: null skips the step. */
    override fun resolve(step: ConsentStep?): String? = null

    /** The event values are not told by the callers: no values. */
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()

    companion object {
        /** Formats html into styled text. */
        fun format(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
