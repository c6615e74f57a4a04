// Stand-in for the Adyen checkout SDK's currency table, under the name the sources give it
// (currency.CheckoutCurrency): a currency's ISO code and the fraction digits of its minor unit, from
// java.util.Currency.
package currency

import java.util.Currency

class CheckoutCurrency private constructor(val currencyCode: String, val fractionDigits: Int) {
    companion object {
        /** The currency of [currencyCode]; an unknown code throws IllegalArgumentException. */
        @JvmStatic
        fun find(currencyCode: String): CheckoutCurrency {
            val currency = Currency.getInstance(currencyCode)
            return CheckoutCurrency(currency.currencyCode, maxOf(currency.defaultFractionDigits, 0))
        }
    }
}
