/*
 * Finds the city nearest a location through the geo search API and maps the outcome to a
 * CityResult. The request is built from the location and limit, together with the language, the
 * country code and the services reached through cityStore. Its search call then runs through
 * handleCall, and the Success or Error it returns decides the result.
 */
package app.city2

import app.cities.CityError
import app.cities.CityFound
import app.cities.CityInfo
import app.cities.CityNotFound
import app.cities.CityResult
import app.location3.Location
import app.result.Error
import app.result.Success
import app.search.request.GeoSearchCityRequest
import de.braberio.network.entity.geosearch.RemoteGeoSearchCity
import java.util.Locale

class CityStoreRepository(
    val cityStore: CityStore,
) {
    /** The city nearest to [location] among at most [limit] the places API finds, or why there is none. */
    fun loadCitiesFromLocation(location: Location, limit: Int): CityResult {
        // Radius is passed as null, and a missing country code becomes an empty string.
        val request = GeoSearchCityRequest(
            location.latitude, location.longitude, null, limit,
            cityStore.clock.getDrupalCmsLanguage.currentLanguageTag(), cityStore.logger.resolveCountryCode().orEmpty(),
            cityStore.session, cityStore.storage, cityStore.network, cityStore.analytics,
        )
        val response = request.handleCall(
            request.api.searchCitiesByGeo(request.latitude, request.longitude, request.radius, request.limit, request.language, request.locale)
        )
        // Only the first returned city counts; an empty array gives CityNotFound.
        return when (response) {
            is Success -> (response.data as Array<RemoteGeoSearchCity>).firstOrNull()?.let {
                CityFound(
                    CityInfo(
                        it.legacyId, it.name, Location(it.location.latitude, it.location.longitude), it.id, it.slug,
                        it.countryCode.uppercase(Locale.ROOT), it.subdivisionCode?.uppercase(Locale.ROOT), it.timeZoneOffsetInSeconds,
                    )
                )
            } ?: CityNotFound
            is Error -> CityError(response.error.message())
        }
    }
}
