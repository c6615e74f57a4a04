/*
 * Immutable value pairing an ISO code with a calling code; equality compares both.
 */
package app.state

data class CountryInfo(
    val isoCode: String,
    val callingCode: String,
)
