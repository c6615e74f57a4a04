/*
 * Bundles the locale, currency and location holders as three properties, with no logic of its own.
 */
package app.di7

import app.config4.UserLocationHolder
import app.text.LocaleProvider2

class UserLocaleInfo(
    val displayLanguage: LocaleProvider2,
    val userCurrency: CurrencyStoreHolder,
    val telephonyCountryCode: UserLocationHolder,
)
