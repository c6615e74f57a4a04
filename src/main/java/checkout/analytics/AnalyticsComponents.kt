package checkout.analytics

import app.config4.CountryNameProvider
import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import app.settings3.SettingsVariant
import search.prefs.LongNameLookup
import search.prefs.SearchPreferences
import search.prefs.ShortNameLookup

/**
 * Keeps each constructor argument as a private property of the same name. The class declares no
 * other members.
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
    private val analytics = analytics
    private val adjustEventKeyProvider = adjustEventKeyProvider
    private val citySlugStore = citySlugStore
    private val countryCodeStore = countryCodeStore
    private val getCountryName = getCountryName
    private val getUserCurrency = getUserCurrency
    private val searchCriteriaStore = searchCriteriaStore
}
