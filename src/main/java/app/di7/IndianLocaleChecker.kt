/*
 * Extends IndianCurrencyCheck by also accepting a display locale whose country is IN, compared
 * ignoring case.
 */
package app.di7

import app.text.LocaleProvider2

class IndianLocaleChecker(
    val displayLanguage: LocaleProvider2,
    val indianCurrencyCheck: IndianCurrencyCheck,
) {

    fun isIndianLocale(): Boolean =
        indianCurrencyCheck.isIndian() || displayLanguage.locale.country.equals("IN", true)
}
