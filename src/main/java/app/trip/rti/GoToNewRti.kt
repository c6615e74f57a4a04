/*
 * Navigation payload for rtiEvents: the trip metadata plus an optional order reference.
 */
package app.trip.rti

import app.trip.TripMetadata

data class GoToNewRti(
        val tripMetadata: TripMetadata,
        val orderReference: String?
)
