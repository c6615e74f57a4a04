package seatreservation

/**
 * The seat offer covers more than one trip leg, so seats are not reserved directly: the checkout
 * opens the list of trips to choose from (the handler names it GoToSeatReservationTrips).
 */
object SeatLimitExceeded : AnalyticsEvent()
