/*
 * Describes one trip leg by its stops, live-info flag, in-progress substate, optional tracking
 * info and line details; hasTrackingInfo is true exactly when trackingInfo is non-null.
 */
package app.trip

import app.tracking.model.ElnoViaInfo
import ride.Stop
import tripstatus.InProgressSubstate

data class TripLeg(
    val stops: List<Stop>,
    val liveInfoAvailable: Boolean,
    val status: InProgressSubstate,
    val trackingInfo: ElnoViaInfo?,
    val lineCode: String,
    val lineLastStop: String
) {
    val hasTrackingInfo: Boolean
        get() = this.trackingInfo != null
}
