package tracking

import app.config4.CountryNameProvider
import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import app.settings3.SettingsVariant
import search.prefs.ShortNameLookup

/**
 * ScreenTrackingDependencies fields without cart, garsatiaGuard, city slug, search criteria or
 * mapper.
 */
class CountryTrackingDependencies(
    val analytics: ConsentRunner,
    val countryCodeStore: ShortNameLookup,
    val getCountryName: CountryNameProvider,
    val getUserCurrency: CurrencyStoreHolder,
    val adjustEventKeyProvider: SettingsVariant
)
