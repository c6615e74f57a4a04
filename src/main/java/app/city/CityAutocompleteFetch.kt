/*
 * Runs one city-autocomplete request for the typed query and turns the answer into the grouped
 * list the picker shows. The request is built from the view model's config store and session id,
 * and its raw array is mapped into AutoCompleteCity values. On success the cities are grouped by
 * continent, each group led by a ContinentItem header and followed by its CityItems. Success
 * clears the loading flag, reports a CityResultsInteraction and publishes the list through
 * mutableCities. Failure only clears the loading flag, so the list already shown stays.
 */
package app.city

import app.autocomplete.ContinentOption as Continent
import app.autocomplete.Continents
import app.decoration.CityItem
import app.decoration.ContinentItem
import app.factory.CallbackAdapter
import app.interaction.CityResultsInteraction
import app.location3.Location
import app.search.request.AutoCompleteCityRequest
import app.result.Error
import app.result.Success
import app.sorting.ComparatorWrapper
import app.sorting.IndexComparator
import de.braberio.network.entity.search.RemoteAutoCompleteCity
import places.AutoCompleteCity
import places.AutoCompleteSuccess
import places.CityLookupError
import java.util.Locale

class CityAutocompleteFetch(
    private val viewModel: ExploreViewModel,
    private val query: String
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun fetch() {
        val citySearch = viewModel.config
        // sessionId is whatever initialize stored as the departure city uid, and it is null when
        // none was given.
        val sessionId = viewModel.sessionId
        val cityStore = citySearch.autoCompleteCityStore
        // Language and locale are read from their providers on every fetch, so a change between
        // keystrokes applies to the next query.
        val request = AutoCompleteCityRequest(
            query,
            sessionId,
            25,
            cityStore.languageProvider.get(),
            cityStore.localeProvider.get(),
            cityStore.httpClient,
            cityStore.apiConfig,
            cityStore.jsonParser,
            cityStore.errorLogger
        )
        // The api call is built from the request's own fields and handed back to the request's
        // handleCall, which yields either Success or Error.
        val response = request.handleCall(
            request.api.autocompleteCities(
                request.query,
                request.sessionId,
                request.limit,
                request.language,
                request.locale
            )
        )
        val result = when (response) {
            is Success -> {
                // The unchecked cast expects the Success payload to be an array of
                // RemoteAutoCompleteCity; an array of another element type fails here with
                // ClassCastException.
                val remoteCities = response.data as Array<RemoteAutoCompleteCity>
                val cities = ArrayList<AutoCompleteCity>(remoteCities.size)
                for (city in remoteCities) {
                    // Locale.ROOT keeps the case mapping independent of the device locale: under a
                    // Turkish default locale "it" would become "İT" and miss the
                    // Continents.byCountryCode lookup below.
                    val countryCode = city.countryCode.uppercase(Locale.ROOT)
                    // A missing subdivision code stays null rather than becoming an empty string.
                    val subdivisionCode = city.subdivisionCode?.uppercase(Locale.ROOT)
                    val location = Location(city.location.latitude, city.location.longitude)
                    cities.add(
                        AutoCompleteCity(
                            city.id,
                            city.legacyId,
                            city.name,
                            countryCode,
                            subdivisionCode,
                            location,
                            city.slug,
                            city.timeZoneOffsetInSeconds,
                            city.score
                        )
                    )
                }
                AutoCompleteSuccess(cities)
            }
            is Error -> CityLookupError(response.error.message())
        }
        when (result) {
            is AutoCompleteSuccess -> {
                viewModel.loading.set(false)
                // Autocomplete results set isRoundTrip to false and GeoSearchFetch sets it to
                // true; onCitySelected passes the flag into its tracking event.
                viewModel.isRoundTrip = false
                // The user's continent comes from the tracked country code and is the tie-breaker
                // handed to SortComparator; it is null when that code maps to no continent.
                val userContinent = Continents.byCountryCode[viewModel.cityTracker.resolveCountryCode()]
                // Cities are grouped by continent; cities without a known continent are dropped.
                val citiesByContinent = result.cities
                    .groupBy { Continents.byCountryCode[it.countryCode] }
                    .filterKeys { it != null }
                    .mapValues { it.value.sortedWith(IndexComparator(15)) }
                    .entries
                    .sortedWith(ComparatorWrapper(1, SortComparator(0, IndexComparator(14), userContinent)))
                val items = ArrayList<Any>()
                for (entry in citiesByContinent) {
                    // The cast cannot meet a null key because null keys were filtered out above.
                    val continent = entry.key as Continent
                    val stringResolver = viewModel.itemMapper.delegateFactory.stringResolverProvider.get()
                    val header: Collection<Any> = listOf(ContinentItem(continent, stringResolver))
                    // Each CityItem gets a CallbackAdapter that names onCitySelected by name and
                    // JVM descriptor, so renaming that method or changing its parameter type must
                    // be mirrored in these strings.
                    val cityItems = entry.value.map { city ->
                        CityItem(
                            city,
                            query,
                            CallbackAdapter(1, viewModel, ExploreViewModel::class.java, "onCitySelected", "onCitySelected(Lapp/autocomplete/AutoCompleteCity;)V", 0, 20),
                            viewModel.cityMapper.delegateFactory.flavorConfigProvider.get()
                        )
                    }
                    // Example: two Europe cities and one Asia city give [Europe header, city,
                    // city, Asia header, city], with groups in the order of the sorted entries.
                    items.addAll(header + cityItems)
                }
                // The count covers every returned city, including those dropped for having no
                // continent, so it can exceed the number of CityItems shown.
                val interaction = CityResultsInteraction(result.cities.size, viewModel.preferences, viewModel.hasResults)
                viewModel.eventDispatcher.applyAll(interaction)
                // Publishing replaces the whole list, including a nearby-city list that
                // GeoSearchFetch may have put there.
                viewModel.mutableCities.value = items
            }
            is CityLookupError -> {
                viewModel.loading.set(false)
            }
        }
    }
}
