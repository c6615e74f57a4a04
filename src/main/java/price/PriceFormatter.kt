package price

import app.checkout4.CurrencyMapper
import app.ui.DecimalFormatter
import java.math.BigDecimal

/**
 * Formats a price in the user's currency with the currency's plain format pattern, e.g. 12.9 in
 * euro as "12,90 €".
 */
class PriceFormatter(val formatter: DecimalFormatter, val currencyMapper: CurrencyMapper) {

    fun format(price: BigDecimal): String = formatter.formatWithPattern(price, currencyMapper.toCurrency().format)

    companion object {
        @JvmStatic
        fun format(priceFormatter: PriceFormatter, price: BigDecimal): String = priceFormatter.format(price)
    }
}
