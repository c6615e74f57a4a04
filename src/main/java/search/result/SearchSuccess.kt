/*
 * A SearchResult variant holding the found trips (always non-null) along with platform-fee display
 * data and an optional departure date and nearby connections. Either list besides searchTrips may
 * be null, and toString labels it Success.
 */
package search.result

import app.model2.DateTime

data class SearchSuccess(
    val showPriceWithPlatformFee: Boolean,
    val globalPlatformFees: ArrayList<GlobalPlatformFees>?,
    val searchTrips: ArrayList<SearchTrip>,
    val availableDepartureDate: DateTime?,
    val availableNearbyConnections: ArrayList<NearbyConnection>?) : SearchResult() {
    override fun toString(): String =
        "Success(showPriceWithPlatformFee=$showPriceWithPlatformFee, globalPlatformFees=$globalPlatformFees, " +
            "searchTrips=$searchTrips, availableDepartureDate=$availableDepartureDate, " +
            "availableNearbyConnections=$availableNearbyConnections)"
}
