/*
 * Holds the state of a screen where the user picks an origin city and then sees destination
 * cities. Navigation requests, the chosen origin and the destination list reach observers through
 * LiveData, while the loading flags and the prompt text are data-binding observables. Saving an
 * origin writes it to a city store cache, publishes it and clears the destination list. The
 * destination loader in the same package later reads that published origin back.
 */
package caldalio

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.city2.CityStoreHolder
import app.city2.CityStoreProvider
import app.city2.CityStoreRepository
import app.city2.CityStoreWrapper
import app.cities.CityInfo
import app.event.ConsumableEvent
import app.resource.ids.R
import org.threeten.bp.LocalDate
import rules.ParcelableSelectedProductType
import de.braberio.storage.entity.LocalCoordinates
import de.braberio.storage.entity.caldalio.LocalCity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import remote.RemoteFetcher
import search2.CityRouteFilter

class CaldaLioViewModel(
	val getUserApproximateLocation: RemoteFetcher,
	val getOriginCity: CityStoreRepository,
	val getLastOriginCity: CityStoreProvider,
	val saveOriginCity: CityStoreWrapper,
	val getDestinationCities: CityStoreHolder,
	val invalidateProductTypes: CityRouteFilter,
	val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

	var loadJob: Job? = null
	var originCityLoaded = false
	var destinationCityLoaded = false
	lateinit var mutableDepartureDate: LocalDate
	lateinit var mutableSelectedProductTypes: MutableList<ParcelableSelectedProductType>
	var cityList: ArrayList<CityInfo>? = null

	internal val _navigationEvents = MutableLiveData<ConsumableEvent<Any>>()
	val navigationEvents = _navigationEvents

	internal val _originCityEvents = MutableLiveData<CityInfo>()
	val originCityEventsView = _originCityEvents

	internal val _exploreEvents = MutableLiveData<List<CityInfo>>()
	val exploreEvents = _exploreEvents

	val isLoadingOrigin = ObservableBoolean(false)
	val isLoadingDestination = ObservableBoolean(false)
	/**
	 * Starts as the pick prompt and is switched to the change prompt once an origin has been
	 * saved.
	 */
	val pickOriginCityMessage = ObservableInt(R.string.exploration_map_pick_origin_city)

	fun pickOriginCity() {
		_navigationEvents.postValue(ConsumableEvent(OpenOriginCityPicker))
	}

	fun saveOriginCity(cityInfo: CityInfo) {
		// Runs on the IO dispatcher, so the LiveData updates are posted.
		viewModelScope.launch(ioDispatcher) {
			// Country and subdivision codes are upper-cased, so "de" is stored as "DE"; a null
			// subdivision stays null.
			saveOriginCity.cityStore.cache.set(
				LocalCity(cityInfo.id, cityInfo.name, LocalCoordinates(cityInfo.coordinates.latitude, cityInfo.coordinates.longitude), cityInfo.uuid, cityInfo.slug, cityInfo.countryCode.uppercase(), cityInfo.subdivisionCode?.uppercase(), cityInfo.timeZoneOffsetInSeconds)
			)
			_originCityEvents.postValue(cityInfo)
			_exploreEvents.postValue(emptyList())
			// This is set directly rather than posted, so it changes at once on the IO thread,
			// while the two LiveData updates reach observers later on the main thread.
			pickOriginCityMessage.set(R.string.exploration_map_change_origin_city)
		}
	}
}
