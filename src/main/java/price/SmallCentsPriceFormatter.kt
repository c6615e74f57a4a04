package price

import androidx.core.text.HtmlCompat
import app.checkout4.CurrencyMapper
import app.ui.DecimalFormatter
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Formats a price like [HtmlPriceFormatter], in the user's currency with its HTML format pattern, and
 * sets the cents small, e.g. 12.9 in euro as "12<small>,90</small> €", as the search results show
 * their prices.
 */
class SmallCentsPriceFormatter(val formatter: DecimalFormatter, val currencyMapper: CurrencyMapper) {

    fun format(price: BigDecimal): CharSequence {
        val text = formatter.formatWithPattern(price, currencyMapper.toCurrency().htmlFormat)
        val separator = (formatter.numberFormat as? DecimalFormat)?.decimalFormatSymbols?.decimalSeparator ?: '.'
        // The last separator followed by digits starts the cents; a price without cents stays as
        // it is.
        val cents = Regex(Regex.escape(separator.toString()) + "\\d+").findAll(text).lastOrNull()
        val html = if (cents == null) {
            text
        } else {
            text.substring(0, cents.range.first) + "<small>" + cents.value + "</small>" +
                text.substring(cents.range.last + 1)
        }
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
