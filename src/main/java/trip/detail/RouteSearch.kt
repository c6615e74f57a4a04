package trip.detail

/**
 * Search criteria by country codes; productTypes may be null.
 */
class RouteSearch(
    val originCountryCode: String,
    val destinationCountryCode: String,
    val productTypes: List<ProductType>?
) : TripSearchCriteria()
