/*
 * Copies the code and formats of the locally resolved currency into a new CurrencyData value.
 */
package app.checkout4

import currency.locale.LocalCurrencyManager
import money.CurrencyData

class CurrencyMapper(
        private val currencyRepository: LocalCurrencyManager
) {
    fun toCurrency() = currencyRepository.resolveCurrency().run {
        CurrencyData(code = code, format = format, htmlFormat = htmlFormat)
    }
}
