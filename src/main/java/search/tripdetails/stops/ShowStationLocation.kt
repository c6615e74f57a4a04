/*
 * Pairs a station with its station type, and is carried by LegUiModel's state LiveData inside a
 * ConsumableEvent.
 */
package search.tripdetails.stops

import app.search.model.ParcelableSearchTripStation as SearchTripStation
import app.station3.StationType

data class ShowStationLocation(val station: SearchTripStation,
                               val stationType: StationType)
