/*
 * Fetches the cities reachable from one city inside a rectangular area and turns the network reply
 * into a CityResult. load builds a bounding box from the query's corners, serializes it with the
 * bundle's config, and wraps it with the city id and current language tag in a MiscRequest. It
 * then executes the reachable-cities call. A success is filtered and mapped into CityInfo records,
 * and an error becomes a CityError carrying the error's message.
 */
package app.caldalio

import app.location3.Location
import serialization.Serializer
import app.cities.CitiesSuccess
import app.cities.CityError
import app.cities.CityInfo
import app.cities.CityQuery
import app.cities.CityResult
import app.requests.MiscRequest
import app.result.Error
import app.result.Success

import de.braberio.network.entity.caldalio.DestinationCitiesRequestParams
import de.braberio.network.entity.caldalio.DestinationCitiesResponse
import de.braberio.network.entity.caldalio.GeoBoundingBox
import de.braberio.network.entity.caldalio.RemoteCoordinates

import java.util.Locale

class DestinationCitiesLoader(
	private val repository: FeatureBundle,
	private val cityId: String,
	private val bounds: CityQuery,
) {
	suspend fun load(): CityResult {
		val coordinates =
			RemoteCoordinates(
				latitude = bounds.northEast.latitude,
				longitude = bounds.northEast.longitude,
			)
		val southWest =
			RemoteCoordinates(
				latitude = bounds.southWest.latitude,
				longitude = bounds.southWest.longitude,
			)
		val boundingBox = GeoBoundingBox(topLeft = coordinates, bottomRight = southWest)
		// Language tag sent along so city names come back in the current language.
		val locale = repository.clock.getDrupalCmsLanguage.currentLanguageTag()
		// The cast fails unless the repository's serializer is a Serializer.
		val serializedBox =
			(repository.config as Serializer).serialize(GeoBoundingBox::class.java, boundingBox)
		val request =
			MiscRequest<DestinationCitiesResponse>(
				DestinationCitiesRequestParams(cityId, serializedBox, locale),
				repository.session,
				repository.storage,
				repository.network,
				repository.analytics,
			)
		// The params are read back from the request, so the call gets the same id, language and
		// serialized box passed in above.
		val requestParams = request.params as DestinationCitiesRequestParams
		val response =
			request.execute(
				request.networkService.getReachableCities(
					requestParams.uuid,
					requestParams.language,
					requestParams.boundingBox,
				),
			)
		// Country and subdivision codes are uppercased with Locale.ROOT so the result does not
		// depend on the device locale. The countryCode non-null assertion relies on the filter
		// above, and the time zone offset is left null.
		val result =
			when (response) {
				is Success ->
					CitiesSuccess(
							(response.data as DestinationCitiesResponse).cityResults
								// Only cities with an id, slug and country code can be shown.
								.filter { city ->
									!city.uuid.isNullOrEmpty() &&
										!city.slug.isNullOrEmpty() &&
										!city.countryCode.isNullOrEmpty()
								}
								.map { city ->
									CityInfo(
										id = city.id,
										name = city.name,
										location =
											Location(
												city.coordinates.latitude,
												city.coordinates.longitude,
											),
										uuid = city.uuid,
										slug = city.slug,
										countryCode = city.countryCode!!.uppercase(Locale.ROOT),
										subdivisionCode =
											city.subdivisionCode?.uppercase(
												Locale.ROOT,
											),
										timeZoneOffsetInSeconds = null,
									)
								}
								.toCollection(ArrayList()),
					)
				is Error ->
					CityError(
						cause = response.error.message(),
					)
			}

		return result
	}
}
