package places

import app.location3.Location
import app.result.Result
import app.search.StationSearchRepository

/**
 * The station store that the station search holders carry (ProviderFactory hands it to
 * StationSearchHolder): the stations near a place come from the station search [repository].
 */
class StationStore(private val repository: StationSearchRepository) {
    /** The stations around [location]; a Success carries an Array of AutoCompleteStation. */
    fun searchNearby(location: Location): Result = repository.searchStationsByGeo(location)
}
