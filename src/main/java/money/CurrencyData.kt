package money

/**
 * The currency the app shows prices in: its ISO code and the ICU formats (plain and HTML) of
 * LocalCurrency.
 */
data class CurrencyData(
    val code: String,
    val format: String,
    val htmlFormat: String,
)
