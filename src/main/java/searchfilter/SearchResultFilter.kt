package searchfilter

import android.os.Parcelable
import app.brarobex.ConnectionUiModel
import app.travel.SearchDirection
import app.travel.TransportFilter
import kotlinx.parcelize.Parcelize

/**
 * What the filter screen opens with and hands back under "search_result_filter": the departure
 * and arrival stations with their selection, the station pairs that have trips, the sort and the
 * transfer filter.
 */
@Parcelize
data class SearchResultFilter(
    val departures: List<FilterStation>,
    val arrivals: List<FilterStation>,
    val connections: List<ConnectionUiModel>,
    val sort: SearchDirection,
    val transportFilter: TransportFilter,
) : Parcelable

/** A station that the results can be filtered by. */
@Parcelize
data class FilterStation(val id: String, val name: String, val selected: Boolean) : Parcelable
