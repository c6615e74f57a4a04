/*
 * Holds one stop's optional id, styled time text, name and location.
 */
package app.tripdetails2

import android.text.SpannedString
import app.station3.StationLocation

data class TripLegStation(
    val uuid: String?,
    val time: SpannedString,
    val name: String,
    val location: StationLocation
)
