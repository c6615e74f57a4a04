package app.search

import app.location3.Location
import app.result.Result
import autocomplete.AutoCompleteStationStore

/**
 * Holds the station store; the nearby stations list searches around the user through it.
 */
class StationSuggestionsHolder(
    val autoCompleteStationStore: AutoCompleteStationStore
) {
    /** The stations around [location]; a Success carries an Array of places.AutoCompleteStation. */
    fun searchNearby(location: Location): Result = autoCompleteStationStore.searchNearby(location)
}
