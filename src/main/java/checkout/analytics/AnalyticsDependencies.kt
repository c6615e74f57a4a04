package checkout.analytics

import app.cart3.Cart
import app.config4.CountryNameProvider
import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import app.settings3.SettingsVariant
import search.prefs.LongNameLookup
import search.prefs.SearchPreferences
import search.prefs.ShortNameLookup
import app.tracking.CheckoutStartedEvent
import app.tracking.CheckoutTrackingData

/**
 * Keeps each constructor argument as a private property of the same name; invoked with the cart,
 * it tracks the checkout's start.
 */
class AnalyticsDependencies(
    getUserCurrency: CurrencyStoreHolder,
    citySlugStore: LongNameLookup,
    countryCodeStore: ShortNameLookup,
    searchCriteriaStore: SearchPreferences,
    analytics: ConsentRunner,
    adjustEventKeyProvider: SettingsVariant,
    getCountryName: CountryNameProvider
) {
    private val analytics = analytics
    private val citySlugStore = citySlugStore
    private val countryCodeStore = countryCodeStore
    private val getCountryName = getCountryName
    private val getUserCurrency = getUserCurrency
    private val adjustEventKeyProvider = adjustEventKeyProvider
    private val searchCriteriaStore = searchCriteriaStore

    /**
     * Tracks CheckoutStartedEvent for [cart]; an empty cart tracks nothing. A round trip counts only
     * when the search has a return and the cart holds more than one item.
     */
    operator fun invoke(cart: Cart) {
        val item = cart.items.values.firstOrNull() ?: return
        val roundTrip = searchCriteriaStore.loadState().backwardEnabled && cart.items.size > 1
        val data = CheckoutTrackingData(
            item.trip.uid,
            item.from.name,
            item.to.name,
            item.departure.epochSecond,
            item.arrival.epochSecond,
            item.passengerCount,
            roundTrip,
            cart.price.total,
            getUserCurrency.store.toCurrency().code,
        )
        analytics.track(CheckoutStartedEvent(data))
    }
}
