/*
 * Search criteria for picking a departure date; legIndex may be null.
 */
package trip.detail

import org.threeten.bp.LocalDate

class DepartureSearch(
    val departureDate: LocalDate,
    val legIndex: Int?
) : TripSearchCriteria()
