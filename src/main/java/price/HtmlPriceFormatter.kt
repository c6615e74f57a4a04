package price

import androidx.core.text.HtmlCompat
import app.checkout4.CurrencyMapper
import app.ui.DecimalFormatter
import java.math.BigDecimal

/**
 * Formats a price in the user's currency with the currency's HTML format pattern and returns the
 * styled text, as the cart's price views show it.
 */
class HtmlPriceFormatter(val formatter: DecimalFormatter, val currencyMapper: CurrencyMapper) {

    fun format(price: BigDecimal): CharSequence =
        HtmlCompat.fromHtml(
            formatter.formatWithPattern(price, currencyMapper.toCurrency().htmlFormat),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

    companion object {
        @JvmStatic
        fun format(priceFormatter: HtmlPriceFormatter, price: BigDecimal): CharSequence = priceFormatter.format(price)
    }
}
