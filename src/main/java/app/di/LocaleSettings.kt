package app.di

import app.di7.IndianCurrencyCheck
import app.text.LocaleProvider2

/**
 * WebBookingUrlBuilder reads both when it sets the _locale parameter.
 */
class LocaleSettings(
    val getUserDisplayLanguage: LocaleProvider2,
    val shouldForceIndianLocale: IndianCurrencyCheck
)
