/*
 * Picks a Region from the saved search's departure and arrival country codes, and falls back to
 * the user's currency code only when neither city is in IN or TR.
 */
package app.di

import search.prefs.SearchPreferences
import app.di7.CurrencyStoreHolder

/** Resolves the region from the searched departure and arrival countries, else from the user's currency. */
class CurrencyRegionResolver(
    val getUserCurrency: CurrencyStoreHolder,
    val searchCriteriaStore: SearchPreferences,
) {
  fun resolveRegion(): Region {
    val searchCriteria = searchCriteriaStore.loadState()
    val depCity = searchCriteria.departureCity
    val arrCity = searchCriteria.arrivalCity
    // IN is tested first, so a trip between IN and TR gives INDIA.
    return if (depCity.countryCode == "IN" || arrCity.countryCode == "IN") {
      Region.INDIA
    } else if (depCity.countryCode == "TR" || arrCity.countryCode == "TR") {
      Region.TURKEY
    } else {
      // Any currency not listed, such as EUR, gives NOT_MATCHING.
      when (getUserCurrency.store.toCurrency().code) {
        "INR" -> Region.INDIA
        "TRY" -> Region.TURKEY
        "USD",
        "CAD",
        "MXN" -> Region.NORTH_AMERICA
        "CZK",
        "PLN",
        "HUF",
        "UAH" -> Region.EASTERN_EUROPE
        "BGN",
        "RON" -> Region.BLACK_SEA
        else -> Region.NOT_MATCHING
      }
    }
  }
}
