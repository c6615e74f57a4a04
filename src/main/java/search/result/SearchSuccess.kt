package search.result

import app.model2.DateTime

data class SearchSuccess(
    val showPriceWithPlatformFee: Boolean,
    val globalPlatformFees: ArrayList<ModuleInstaller.GlobalPlatformFee>?,
    val searchTrips: ArrayList<SearchConfig2>,
    val availableDepartureDate: DateTime?,
    val availableNearbyConnections: ArrayList<Bookings>?) : SearchResult() {
    /**
     * Overrides the default to print a Success label; absent nullable lists print as null.
     */
    override fun toString(): String =
        "Success(showPriceWithPlatformFee=$showPriceWithPlatformFee, globalPlatformFees=$globalPlatformFees, " +
            "searchTrips=$searchTrips, availableDepartureDate=$availableDepartureDate, " +
            "availableNearbyConnections=$availableNearbyConnections)"
}
