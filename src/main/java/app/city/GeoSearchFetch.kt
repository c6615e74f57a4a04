/*
 * Loads the cities near a given location once, turns them into NearbyCityItem rows, caches them in
 * the view model and shows them while no query is typed. A successful response is mapped into
 * GeoSearchCity values, sorted with ItemComparator(5) and stored in pendingCities. Later calls
 * find the cache set and skip the request, ignoring their location argument. Rows fetched now and
 * rows fetched earlier alike are published to mutableCities only when lastQuery is blank.
 */
package app.city

import app.decoration.NearbyCityItem
import app.factory.CallbackAdapter
import app.location3.Location
import app.search.request.GeoSearchCityRequest
import app.result.Error
import app.result.Success
import app.dispatch10.ItemComparator
import de.braberio.network.entity.geosearch.RemoteGeoSearchCity
import places.CitySearchSuccess
import places.GeoSearchCity
import places.GeoSearchError
import java.util.Locale

class GeoSearchFetch(
    private val viewModel: ExploreViewModel,
    private val location: Location
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun fetch() {
        // Nearby cities are only requested once.
        if (viewModel.pendingCities == null) {
            // Nearby search uses the store from exploreRepository, not the config store that
            // autocomplete uses.
            val cityStore = viewModel.exploreRepository.autoCompleteCityStore
            val request = GeoSearchCityRequest(
                location.latitude,
                location.longitude,
                100,
                null,
                cityStore.languageProvider.get(),
                cityStore.localeProvider.get(),
                cityStore.httpClient,
                cityStore.apiConfig,
                cityStore.jsonParser,
                cityStore.errorLogger
            )
            val response = request.handleCall(
                request.api.searchCitiesByGeo(
                    request.latitude,
                    request.longitude,
                    request.radius,
                    request.limit,
                    request.language,
                    request.locale
                )
            )
            val result = when (response) {
                is Success -> {
                    // Same unchecked array cast as in autocomplete; a payload of another element
                    // type fails here with ClassCastException.
                    val remoteCities = response.data as Array<RemoteGeoSearchCity>
                    val cities = ArrayList<GeoSearchCity>(remoteCities.size)
                    for (city in remoteCities) {
                        val countryCode = city.countryCode.uppercase(Locale.ROOT)
                        val subdivisionCode = city.subdivisionCode?.uppercase(Locale.ROOT)
                        // The reported distance is multiplied by 1000 before it is narrowed to
                        // Float, so 2.5 becomes 2500.0f.
                        val distance = (city.distance * 1000).toFloat()
                        val cityLocation = Location(city.location.latitude, city.location.longitude)
                        cities.add(
                            GeoSearchCity(
                                city.legacyId,
                                city.id,
                                city.name,
                                city.slug,
                                countryCode,
                                subdivisionCode,
                                city.timeZoneOffsetInSeconds,
                                distance,
                                cityLocation
                            )
                        )
                    }
                    // Sorting happens once here, and every later call reuses the cached order.
                    CitySearchSuccess(cities.sortedWith(ItemComparator(5)))
                }
                is Error -> GeoSearchError(response.error.message())
            }
            when (result) {
                is CitySearchSuccess -> {
                    viewModel.loading.set(false)
                    // true marks the nearby list as the latest source; CityAutocompleteFetch
                    // resets it to false.
                    viewModel.isRoundTrip = true
                    val items = ArrayList<Any>(result.cities.size)
                    for (city in result.cities) {
                        // A distance formatter and a string resolver are fetched from their
                        // providers for each item.
                        val factory = viewModel.cityGroupMapper.delegateFactory
                        val distanceFormatter = factory.distanceFormatterProvider.get()
                        val stringResolver = factory.stringResolverProvider.get()
                        // The callback's name and descriptor must match
                        // ExploreViewModel.onCitySelected, as in CityAutocompleteFetch.
                        items.add(NearbyCityItem(city, CallbackAdapter(1, viewModel, ExploreViewModel::class.java, "onCitySelected", "onCitySelected(Lapp/autocomplete/AutoCompleteCity;)V", 0, 21), distanceFormatter, stringResolver))
                    }
                    // The cache is stored only on success, so after an error pendingCities stays
                    // null and the next call requests again.
                    viewModel.pendingCities = items
                }
                is GeoSearchError -> {
                    viewModel.loading.set(false)
                }
            }
        }
        val pendingCities = viewModel.pendingCities
        // Checking lastQuery here keeps a late nearby answer from overwriting autocomplete results
        // once the user has typed; with no cache, nothing is published.
        if (pendingCities != null && viewModel.lastQuery.isBlank()) {
            viewModel.mutableCities.value = pendingCities
        }
    }
}
