/*
 * URL span that keeps the default link styling but sets underlining from the constructor flag.
 */
package app.ui.widgets

import android.text.TextPaint
import android.text.style.URLSpan

class UnderlineUrlSpan(
    url: String?,
    val underlined: Boolean,
) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underlined
    }
}
