package trip.detail

import Av.h_2

/**
 * Search criteria by departure date; legIndex may be null.
 */
class DepartureSearch(
    val departureDate: h_2,
    val legIndex: Int?
) : TripSearchCriteria()
