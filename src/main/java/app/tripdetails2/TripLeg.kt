/*
 * Immutable value for one displayed leg: its title, both end stations, optional line, seat info,
 * operator names, warning, and planned and live platforms at each end.
 */
package app.tripdetails2

import java.util.ArrayList

data class TripLeg(
    val title: String?,
    val departureStation: TripLegStation,
    val arrivalStation: TripLegStation,
    val line: TripLegLine?,
    val transferType: String?,
    val seatInfo: TripLegSeatInfo,
    val operators: ArrayList<String>,
    val warning: String?,
    val departurePlannedPlatform: String?,
    val arrivalPlannedPlatform: String?,
    val departureLivePlatform: String?,
    val arrivalLivePlatform: String?
)
