/*
 * Holds ten collaborators as one constructor-filled value, with no logic of its own. In mode 0,
 * DependencyProvider builds it from nine of its providers and creates the CheckoutMapper itself.
 */
package tracking

import app.checkout5.CheckoutMapper
import app.config4.CountryNameProvider
import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import app.settings3.SettingsVariant
import cart.CartProvider
import evvobex.GarsatiaTracker
import search.prefs.LongNameLookup
import search.prefs.SearchPreferences
import search.prefs.ShortNameLookup

class ScreenTrackingDependencies(
    val analytics: ConsentRunner,
    val getCart: CartProvider,
    val garsatiaGuard: GarsatiaTracker,
    val citySlugStore: LongNameLookup,
    val countryCodeStore: ShortNameLookup,
    val getCountryName: CountryNameProvider,
    val getUserCurrency: CurrencyStoreHolder,
    val searchCriteriaStore: SearchPreferences,
    val adjustEventKeyProvider: SettingsVariant,
    val productEntityBuilder: CheckoutMapper
)
