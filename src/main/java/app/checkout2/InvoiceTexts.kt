/*
 * Prepares the invoice and Paysafe texts from string resources once, at construction. It also
 * holds two flags for the invoice block's expanded and collapsed states. The description gets link
 * spans through HtmlLinkifier, while both trip texts are formatted by NoOpTracker.format and then
 * given a surface span.
 */
package app.checkout2

import android.text.Spanned
import android.text.SpannedString
import androidx.databinding.ObservableBoolean
import app.text.SurfaceSpanFormatter
import app.ui.state.NoOpTracker
import app.links2.HtmlLinkifier
import app.resource.ids.StringResources
import theme.StringResolver

class InvoiceTexts(
    getStringFromResId: StringResolver,
    getFormattedHtmlText: NoOpTracker,
    getBulletPointText: SurfaceSpanFormatter,
    safeUrlSpanParser: HtmlLinkifier
) {

    /**
     * The flags start collapsed. Nothing here keeps them opposite, so any code that toggles one
     * must set the other.
     */
    val invoiceExpandedState = ObservableBoolean(false)
    val invoiceCollapsedState = ObservableBoolean(true)

    val paysafeDescription: Spanned = safeUrlSpanParser.linkify(
        getStringFromResId.getStringResource(StringResources.payment_paysafe_description),
        false
    )

    val paysafeTripMoreText: SpannedString = getBulletPointText.applySurfaceSpan(
        NoOpTracker.format(getStringFromResId.getStringResource(StringResources.payment_paysafe_trip_12h_more))
    )

    val paysafeTripLessText: SpannedString = getBulletPointText.applySurfaceSpan(
        NoOpTracker.format(getStringFromResId.getStringResource(StringResources.payment_paysafe_trip_12h_less))
    )
}
