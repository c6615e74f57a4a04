/*
 * Builds the display texts for one nearby-connection suggestion, computing each once from the
 * connection and the injected formatters when the object is created. Each station distance becomes
 * a formatted distance line, paired with a flag that says whether the line should be shown. The
 * accessibility description combines station names, the shown distances and the results count into
 * one string.
 */
package search.results

import app.distance.DistanceFormatter
import app.resource.ids.PluralStringFormatter
import app.resource.ids.R
import search.result.NearbyConnection
import theme.StringResolver

data class NearbyConnectionItemUiModel(
    val nearbyConnection: NearbyConnection,
    val originalDepartureStationName: String,
    val originalArrivalStationName: String,
    val onClick: (Long, Long) -> Unit,
    val getPluralFromResId: PluralStringFormatter,
    val getStringFromResId: StringResolver,
    val getFormattedDistance: DistanceFormatter,
) {
    val resultsCountText =
        getPluralFromResId.format(
            R.plurals.search_results_empty_results_nearby_result,
            nearbyConnection.searchResult,
        )

    // Distances are given in kilometres and formatted from metres
    val departureDistanceText: String =
        (nearbyConnection.from.distance.toFloat() * 1000)
            .let { getFormattedDistance.formatDistance(it) }
            .let {
                getStringFromResId.getFormattedString(
                    R.string.search_results_empty_results_nearby_distance,
                    it,
                    originalDepartureStationName,
                )
            }
    /**
     * A distance of 0 or less hides its line. The text is still built but is left out of the
     * accessibility description. For example, a distance of 2.5 is passed to the formatter as 2500
     * metres.
     */
    val hasDepartureDistance = nearbyConnection.from.distance > 0
    val arrivalDistanceText: String =
        (nearbyConnection.to.distance.toFloat() * 1000)
            .let { getFormattedDistance.formatDistance(it) }
            .let {
                getStringFromResId.getFormattedString(
                    R.string.search_results_empty_results_nearby_distance,
                    it,
                    originalArrivalStationName,
                )
            }
    val hasArrivalDistance = nearbyConnection.to.distance > 0

    /**
     * Two blocks are built first, each holding a station name and, when shown, its distance line,
     * with every part ending in a newline. Both blocks go into the accessibility resource, which
     * is followed by a newline and the results count text.
     */
    val accessibilityDescription: String =
        StringBuilder().apply {
            append(nearbyConnection.from.name).append('\n')
            if (hasDepartureDistance) append(departureDistanceText).append('\n')
        }.toString().let { s ->
            StringBuilder().apply {
                append(nearbyConnection.to.name).append('\n')
                if (hasArrivalDistance) append(arrivalDistanceText).append('\n')
            }.toString().let { b ->
                StringBuilder().apply {
                    append(
                        getStringFromResId.getFormattedString(
                            R.string.accessibility_search_results_empty_results_desc_nearby_connection,
                            s,
                            b,
                        ),
                    ).append('\n')
                }
            }
        }.append(resultsCountText)
            .toString()
}
