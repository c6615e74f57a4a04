package app.search

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.location3.Location
import app.result.Result
import app.result.Success
import app.search.request.AutoCompleteStationRequest
import de.braberio.network.entity.station.RemoteAutoCompleteStation
import places.Airport
import places.AutoCompleteStation
import places.AutoCompleteStationCity
import app.country.Country
import retrofit2.Converter

/**
 * Station suggestions for what the user typed, from the stations autocomplete endpoint in the
 * user's language and country. A [Success] carries an Array of [AutoCompleteStation] in the
 * backend's order; a failure comes back as the request's Error.
 */
class StationSearchRepository(
    private val api: RemoteApi,
    private val connectionChecker: Marker,
    private val converterFactory: Converter.Factory,
    private val errorStringProvider: Listener,
    private val userLanguageTag: UserLanguageTag,
) {

    fun autoCompleteStation(input: String): Result {
        val locale = userLanguageTag.getUserDisplayLanguage.locale
        val request = AutoCompleteStationRequest(
            0.0, 0.0, input, userLanguageTag.languageTag, api,
            connectionChecker, converterFactory, errorStringProvider,
        )
        val result = request.handleCall(api.autocompleteStations(input, request.language, locale.country))
        if (result !is Success) return result
        @Suppress("UNCHECKED_CAST")
        val stations = (result.data as Array<RemoteAutoCompleteStation>).map { it.toStation() }
        return Success(result.responseCode, stations.toTypedArray())
    }

    /**
     * The stations around [location], from the stations geo-search endpoint in the user's language
     * and country; a [Success] carries an Array of [AutoCompleteStation], nearest first as the
     * backend orders them.
     */
    fun searchStationsByGeo(location: Location): Result {
        val locale = userLanguageTag.getUserDisplayLanguage.locale
        val request = AutoCompleteStationRequest(
            location.latitude, location.longitude, "", userLanguageTag.languageTag, api,
            connectionChecker, converterFactory, errorStringProvider,
        )
        val result = request.handleCall(api.searchStationsByGeo(location.latitude, location.longitude, request.language, locale.country))
        if (result !is Success) return result
        @Suppress("UNCHECKED_CAST")
        val stations = (result.data as Array<RemoteAutoCompleteStation>).map { it.toStation() }
        return Success(result.responseCode, stations.toTypedArray())
    }

    private fun RemoteAutoCompleteStation.toStation() = AutoCompleteStation(
        name = name,
        slug = slug,
        id = id,
        importanceOrder = importanceOrder,
        distance = distance,
        address = address,
        zipCode = zipCode,
        city = AutoCompleteStationCity(city.id, city.legacyId, city.name, city.slug),
        country = Country(country.name, country.code),
        location = Location(location.latitude, location.longitude),
        airport = airport?.let { Airport(it.iataCode) },
    )
}
