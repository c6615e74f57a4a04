/*
 * Defines three built-in currencies, each with a plain and an HTML pattern, and two lookups by
 * currency code over a list. `containsCurrency` only tests membership. `findCurrencyOrFallback`
 * returns the match, or logs an error and returns the caller's fallback.
 */
package currency.locale

import app.logging.Logger
import de.braberio.storage.entity.configuration.LocalCurrency

val EUR_CURRENCY = LocalCurrency(
    code = "EUR",
    format = "#,##0.00\u00a0\u20ac;-#,##0.00\u00a0\u20ac",
    htmlFormat = "<b>#,##0.00</b>\u00a0\u20ac;<b>-#,##0.00</b>\u00a0\u20ac",
)

val USD_CURRENCY = LocalCurrency(
    code = "USD",
    format = "\$#,##0.00;-\$#,##0.00",
    htmlFormat = "\$<b>#,##0.00</b>;-\$<b>#,##0.00</b>",
)

val TRY_CURRENCY = LocalCurrency(
    code = "TRY",
    format = "#,##0.00\u00a0TL;-#,##0.00\u00a0TL",
    htmlFormat = "<b>#,##0.00</b>\u00a0TL;<b>-#,##0.00</b>\u00a0TL"
)

fun containsCurrency(
    invoiceCode: String?,
    currencies: List<LocalCurrency>
): Boolean {
    return currencies.any { it.code == invoiceCode }
}

fun findCurrencyOrFallback(
    currencies: List<LocalCurrency>,
    currencyCode: String,
    localFallbackCurrency: LocalCurrency
): LocalCurrency {
    // On duplicate codes the first entry in list order wins.
    return currencies.find { it.code == currencyCode }
        ?: run {
            // The missing code is only logged, never thrown, so callers always get a currency
            // back.
            Logger.error(AssertionError("Searching for missing code: $currencyCode inside of the currency list: $currencies"))
            localFallbackCurrency
        }
}
