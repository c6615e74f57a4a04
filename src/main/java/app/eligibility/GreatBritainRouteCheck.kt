/*
 * Decides whether the searched route touches Great Britain. It reads the saved search criteria and
 * the consent holder's current cart afresh on every call. A trip into GB from another country
 * always qualifies. A trip out of GB qualifies only when backwardEnabled is set and the cart holds
 * two or more items.
 */
package app.eligibility

import javax.inject.Inject

import app.consent.ConsentHolder
import search.prefs.SearchPreferences

import app.cart3.Cart
import search.SearchCriteria

class GreatBritainRouteCheck @Inject constructor(
    val searchCriteriaStore: SearchPreferences,
    val cartStore: ConsentHolder,
) {
    fun isGreatBritainRoute(): Boolean {
        val criteria = searchPreferencesChecker()
        val cart = cartChecker()
        // A null cart counts as not holding multiple items.
        val cartContainsMultipleItems = cart != null && cart.items.size > 1
        // Arriving in Great Britain, or leaving it on a return trip whose cart holds more than one item
        return criteria.isIntercityDeparture(cartContainsMultipleItems)
                || criteria.isIntercityArrival(cartContainsMultipleItems)
    }

    private fun searchPreferencesChecker(): SearchCriteria = searchCriteriaStore.loadState()

    private fun cartChecker(): Cart? = cartStore.current

    private fun SearchCriteria.isIntercityDeparture(cartContainsMultipleItems: Boolean) =
        departureCity.countryCode != "GB" && arrivalCity.countryCode == "GB"

    private fun SearchCriteria.isIntercityArrival(cartContainsMultipleItems: Boolean) =
        backwardEnabled && cartContainsMultipleItems && departureCity.countryCode == "GB" && arrivalCity.countryCode != "GB"
}
