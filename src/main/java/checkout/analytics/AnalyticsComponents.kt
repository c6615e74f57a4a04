package checkout.analytics

import app.config4.CountryNameProvider
import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import app.settings3.SettingsVariant
import search.prefs.LongNameLookup
import search.prefs.SearchPreferences
import search.prefs.ShortNameLookup

/**
 * Keeps each constructor argument as a property of the same name. The successful order of a
 * native checkout is tracked through it (app.orderflow's trackSuccessfulOrder), which reads them.
 */
class AnalyticsComponents(
    getUserCurrency: CurrencyStoreHolder,
    citySlugStore: LongNameLookup,
    countryCodeStore: ShortNameLookup,
    searchCriteriaStore: SearchPreferences,
    analytics: ConsentRunner,
    adjustEventKeyProvider: SettingsVariant,
    getCountryName: CountryNameProvider
) {
    val analytics = analytics
    val adjustEventKeyProvider = adjustEventKeyProvider
    val citySlugStore = citySlugStore
    val countryCodeStore = countryCodeStore
    val getCountryName = getCountryName
    val getUserCurrency = getUserCurrency
    val searchCriteriaStore = searchCriteriaStore
}
