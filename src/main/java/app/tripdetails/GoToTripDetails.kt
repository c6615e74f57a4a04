/*
 * Immutable BaseComponent value naming an order and one of its trips.
 */
package app.tripdetails

data class GoToTripDetails(
    val orderUid: String,
    val orderTripUid: String
) : BaseComponent()
