package app.timetable

import android.text.Spanned
import java.util.ArrayList

data class TimetableDataModel(
    val departures: ArrayList<TimetableItem>,
    val arrivals: ArrayList<TimetableItem>
) {
    /**
     * No station is held, so this is always false and stationMessage always null.
     */
    val hasStation: Boolean
        get() = false

    val stationMessage: Spanned?
        get() = null

    // The station and its message are always null and still count in the hash
    override fun hashCode(): Int = (departures.hashCode() * 31 + arrivals.hashCode()) * 961

    override fun toString(): String =
        "TimetableDataModel(departures=$departures, arrivals=$arrivals, station=null, stationMessage=null)"
}
