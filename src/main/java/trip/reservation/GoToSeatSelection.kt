/*
 * Pairs a trip uid with one leg; data-class equality compares both.
 */
package trip.reservation

import app.trip2.TripLeg

data class GoToSeatSelection(val tripUid: String, val tripLeg: TripLeg)
