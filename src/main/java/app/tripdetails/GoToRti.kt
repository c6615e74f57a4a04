/*
 * Payload of the event EmitGoToRtiEvent posts: route metadata plus order reference.
 */
package app.tripdetails

import app.trip.TripMetadata

data class GoToRti(
    val tripMetaData: TripMetadata,
    val orderReference: String,
)
