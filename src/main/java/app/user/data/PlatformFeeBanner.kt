package app.user.data

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.consent.flow2.ConsentRunner
import price.HtmlPriceFormatter
import remoteconfig.RemoteConfig2
import theme.StringResolver

/**
 * The platform fee banner above the search results: hidden until the search result carries a fee,
 * then shown with its text (and, in the separate-price variant, a title), the icon tint and the
 * background it is given. A tap is tracked through [tracker] and handed to [onClick].
 */
class PlatformFeeBanner(
    val strings: StringResolver,
    val remoteConfig: RemoteConfig2,
    val tracker: ConsentRunner,
    val priceFormatter: HtmlPriceFormatter,
    val onClick: (View) -> Unit,
) {
    val visible = ObservableBoolean(false)
    val title = ObservableField<String>()
    val titleVisible = ObservableBoolean(false)
    val message = ObservableField<CharSequence>()
    /** A colour resource id; 0 leaves the icon untinted. */
    val iconTint = ObservableInt(0)
    /** A drawable resource id; 0 keeps the container's own background. */
    val background = ObservableInt(0)
    val isSeparatePriceVariant = ObservableBoolean(false)

    /** The banner's visibility, under the name the search results read it by. */
    val isVisible: ObservableBoolean
        get() = visible

    /**
     * Shows the banner. With a [price], [text] is the title and the price the message; without
     * one, [text] is the message and the title is hidden.
     */
    fun show(text: CharSequence, price: String?, iconTintRes: Int?, backgroundRes: Int?) {
        if (price != null) {
            title.set(text.toString())
            titleVisible.set(true)
            message.set(price)
        } else {
            titleVisible.set(false)
            message.set(text)
        }
        iconTint.set(iconTintRes ?: 0)
        background.set(backgroundRes ?: 0)
        visible.set(true)
    }
}
