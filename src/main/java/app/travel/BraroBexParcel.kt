package app.travel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The search results' filter as it is saved across recreation: the chosen stations as uid lists. */
@Parcelize
data class BraroBexParcel(
    val departureStations: List<String>,
    val arrivalStations: List<String>,
    val sortBy: SearchDirection,
    val transferType: TransportFilter,
) : Parcelable
