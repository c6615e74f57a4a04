/*
 * Successful details result wrapping station details, printed as Success(details=...).
 */
package app.trip.model

data class SuccessResult(val details: TripStationDetails) : DetailsResult() {
    override fun toString() = "Success(details=$details)"
}
