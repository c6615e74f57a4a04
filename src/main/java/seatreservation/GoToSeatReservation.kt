/*
 * Analytics event carrying the route cities and trip and leg uids of a reservation.
 */
package seatreservation

data class GoToSeatReservation(
    val cityFrom: String,
    val cityTo: String,
    val tripUid: String,
    val tripLegUid: String
) : AnalyticsEvent()
