/*
 * Clickable text span that passes its stored target, which may be null, to the handler on each
 * click.
 */
package app.ui.widgets

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.model.SeatDeselectedEvent

class HandlerClickableSpan(
    val target: SeatDeselectedEvent?,
    val handler: (SeatDeselectedEvent?) -> Unit,
    val underlined: Boolean,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        handler(target)
    }

    /**
     * Keeps the base link styling and overrides only underlining with the configured flag.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underlined
    }
}
