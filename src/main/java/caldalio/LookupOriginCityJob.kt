/*
 * Loads destination cities for the currently published origin city and posts either the city list
 * or an error navigation event.
 */
package caldalio

import app.cities.CitiesSuccess
import app.cities.CityError
import app.cities.CityInfo
import app.cities.CityQuery
import app.event.ConsumableEvent
import app.caldalio.DestinationCitiesLoader
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

internal suspend fun CaldaLioViewModel.loadDestinationCities(cityQuery: CityQuery) {
	// The `!!` throws if no origin city has been published to originCityEventsView yet.
	val result = DestinationCitiesLoader(getDestinationCities.cityStore, originCityEventsView.value!!.uuid, cityQuery).load()

	// A result that arrives after the coroutine is cancelled is dropped.
	if (currentCoroutineContext().isActive) {
		when (result) {
			is CitiesSuccess -> _exploreEvents.postValue(result.cities as List<CityInfo>)
			is CityError -> _navigationEvents.postValue(ConsumableEvent(ShowGetDestinationCitiesError(result.cause)))
		}
	}
}
