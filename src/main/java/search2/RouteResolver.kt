/*
 * Picks which pair of codes, city or country, the passenger rules use for a trip. City names have
 * hyphens replaced with underscores first, so the only hyphen in a lookup key is the one that
 * joins the two cities.
 */
package search2

import app.producttype.ProductTypeRepository as ProductTypeManager
import javax.inject.Inject
import javax.inject.Singleton
import rules.CountryPassengerRuleCodes

/**
 * Uses the city codes when a route between both cities is known in either direction,
 * otherwise falls back to the country codes.
 */
@Singleton
class RouteResolver @Inject constructor(
    private val productTypeManager: ProductTypeManager,
) {
    fun resolve(
        departureCity: String?,
        departureCityCountryCode: String,
        arrivalCity: String?,
        arrivalCityCountryCode: String,
    ): CountryPassengerRuleCodes {
        val normalizedDepartureCity = departureCity?.replace('-', '_')
        val normalizedArrivalCity = arrivalCity?.replace('-', '_')
        // Both cities must be non-null and non-empty; otherwise the mapping is never loaded and
        // the country codes are returned.
        if (normalizedDepartureCity?.isNotEmpty() == true && normalizedArrivalCity?.isNotEmpty() == true) {
            val cityRouteMapping = productTypeManager.retrieveCityRouteMapping()
            // For departure "a-b" and arrival "c", the keys tried are "a_b-c" and "c-a_b". A hit
            // returns the normalized names, not the originals.
            if (cityRouteMapping.containsKey("$normalizedDepartureCity-$normalizedArrivalCity")
                || cityRouteMapping.containsKey("$normalizedArrivalCity-$normalizedDepartureCity")
            ) {
                return CountryPassengerRuleCodes(normalizedDepartureCity, normalizedArrivalCity)
            }
        }
        return CountryPassengerRuleCodes(departureCityCountryCode, arrivalCityCountryCode)
    }
}
