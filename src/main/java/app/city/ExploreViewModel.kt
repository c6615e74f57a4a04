/*
 * Holds the state of a city picker: the live list of city items, events for the screen, loading
 * and failure flags, and an explore-map drawable picked once from currency, country and app
 * flavor. Text written into searchTrigger is trimmed and passed through a debounced launcher.
 * refreshCities starts the location flow in ResultHandler, which can go on to GeoSearchFetch.
 * CityAutocompleteFetch and GeoSearchFetch read and write this object's public fields directly.
 * Values set by initialize feed later calls: sessionId goes into each autocomplete request, and
 * isFirstLaunch picks the tracking kind in onCitySelected.
 */
package app.city

import search.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autocomplete.AutoCompleteCity as ParcelableAutoCompleteCity
import checkout.CheckoutComponentAdapter
import app.config4.AppFlavorResolver
import app.config4.BusOperator
import app.consent.flow2.ConsentRunner
import app.context.CountryCodeResolver
import app.decoration.DecorationSettings
import app.decoration.PreferencesWrapper
import app.decoration.ResourcesWrapper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import remoteconfig.RemoteConfig2
import serialization.Serializer
import app.di7.IndianLocaleChecker
import app.di7.UserLocaleInfo
import app.event.ConsumableEvent
import app.payment.adyen.ActionHandler
import app.state.JsonUtils2
import app.flow.DebouncedLauncher
import search.tracking.SearchMaskInteraction
import remote.RemoteFetcher
import app.search.CitySearchHolder
import app.search.CitySuggestionsHolder
import theme.StringResolver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

public class ExploreViewModel(
    public val config: CitySearchHolder,
    public val locationUseCase: RemoteFetcher,
    public val exploreRepository: CitySuggestionsHolder,
    public val cityMapper: DecorationSettings,
    public val cityGroupMapper: ResourcesWrapper,
    public val itemMapper: PreferencesWrapper,
    public val cityTracker: CountryCodeResolver,
    public val eventDispatcher: ConsentRunner,
    public val filter: Serializer,
    flavorResolver: AppFlavorResolver,
    indianLocaleChecker: IndianLocaleChecker,
    userLocaleInfo: UserLocaleInfo,
    public val analytics: StringResolver,
    public val resources: RemoteConfig2,
    public val preferences: CheckoutComponentAdapter,
    public val coroutineScope: CoroutineDispatcher
) : ViewModel() {

    /**
     * Set to false by autocomplete results and to true by a nearby-city fetch, then passed to
     * SearchMaskInteraction when a city is selected.
     */
    public var isRoundTrip: Boolean = false
    public var sessionId: String? = null
    public var autoCompleteEnabled: Boolean = false
    /**
     * Cache of nearby-city items; once it is non-null, GeoSearchFetch skips the network and reuses
     * it.
     */
    public var pendingCities: ArrayList<Any>? = null
    /**
     * Passed into CityResultsInteraction and SearchMaskInteraction.
     */
    public var hasResults: Boolean = false
    public val mutableCities: MutableLiveData<List<Any>> = MutableLiveData()
    /**
     * Observers get this read-only view, while the fetch classes write through mutableCities.
     */
    public val cities: LiveData<List<Any>> = mutableCities
    /**
     * Carries CitySelected, AlternateOption and DefaultOption, each wrapped in a ConsumableEvent.
     */
    public val mutableEvents: MutableLiveData<ConsumableEvent<Any>> = MutableLiveData()
    public val events: LiveData<ConsumableEvent<Any>> = mutableEvents
    public val loading: ObservableBoolean = ObservableBoolean(false)
    public val failure: ObservableBoolean = ObservableBoolean(false)
    /**
     * GeoSearchFetch publishes cached nearby cities only while this is blank, so the results for a
     * typed query are not replaced.
     */
    public var lastQuery: String = ""
    public var isFirstLaunch: Boolean = true
    /**
     * Assigned once, by the init block below.
     */
    public val mapIconRes: Int

    init {
        val appFlavor = flavorResolver.resolveFlavor()
        val currency = userLocaleInfo.userCurrency.store.toCurrency()
        val country = userLocaleInfo.displayLanguage.locale.country
        val telephonyCountry = userLocaleInfo.telephonyCountryCode.userLocationStore.resolveCountryCode()
        val currencyCode = currency.code

        // A Chilean or Brazilian currency or country selects the Latin America map.
        this.mapIconRes = if (!"CLP".equals(currencyCode, ignoreCase = true) && !"BRL".equals(currencyCode, ignoreCase = true)) {
            // The checks fall through in order. With currency EUR and country "cl" the result is
            // the Latin America map, since equals ignores case. With EUR, country DE, telephony DE
            // and an Indian locale, the result is the India map.
            if (!"CL".equals(country, ignoreCase = true) && !"BR".equals(country, ignoreCase = true) &&
                !"CL".equals(telephonyCountry, ignoreCase = true) && !"BR".equals(telephonyCountry, ignoreCase = true)
            ) {
                // The Indian-locale check comes before the flavor checks, so a Greyhound or
                // Kamilkoc build in an Indian locale still gets the India map.
                if (indianLocaleChecker.isIndianLocale()) {
                    R.drawable.ic_fb_india_explore_map
                } else if (appFlavor == BusOperator.Greyhound) {
                    R.drawable.ic_gh_exploration_map
                } else if (appFlavor == BusOperator.Kamilkoc) {
                    R.drawable.ic_kk_turkey_explore_map
                } else {
                    // Every other combination of flavor and locale falls back to the Europe map.
                    R.drawable.ic_fb_europe_explore_map
                }
            } else {
                R.drawable.ic_fb_latin_america_explore_map
            }
        } else {
            R.drawable.ic_fb_latin_america_explore_map
        }
    }

    /**
     * Property initializers and init blocks run in the order they are written, so searchTrigger
     * and throttler must stay above the init block that uses them.
     */
    public val searchTrigger: ObservableField<Any> = ObservableField()
    public var regionCode: String = ""
    public val visibilityFlag: ObservableBoolean = ObservableBoolean()
    /**
     * Each query goes through the launcher, built with viewModelScope, the injected dispatcher and
     * 700L, and on into ActionHandler(26, this).
     */
    public val throttler: DebouncedLauncher<String> =
        DebouncedLauncher(Ref.ObjectRef(), viewModelScope, coroutineScope, 700L) { query -> ActionHandler(26, this)(query) }

    init {
        // The search field's text, which the picker's binding writes into searchTrigger, goes to the
        // debounced city search; surrounding spaces are dropped.
        JsonUtils2.addPropertyCallback(searchTrigger) { field -> throttler((field.get() as String?).orEmpty().trim()) }
    }

    /**
     * The picker's arguments: the departure city that autocomplete narrows destinations by (null
     * when picking the departure), whether the departure is picked, and whether the map opened it.
     */
    public fun initialize(departureCityUid: String?, isDeparture: Boolean, isCalledFromCaldaLio: Boolean) {
        // The departure uid is stored as sessionId, which CityAutocompleteFetch sends with every
        // autocomplete request.
        sessionId = departureCityUid
        isFirstLaunch = isDeparture
        autoCompleteEnabled = isCalledFromCaldaLio
    }

    public fun onCitySelected(city: ParcelableAutoCompleteCity) {
        // Picking the departure reports kind 3 and any other pick reports kind 2; both carry the
        // current isRoundTrip and hasResults.
        if (isFirstLaunch) {
            eventDispatcher.applyAll(SearchMaskInteraction(filter, isRoundTrip, hasResults, preferences, 3))
        } else {
            eventDispatcher.applyAll(SearchMaskInteraction(filter, isRoundTrip, hasResults, preferences, 2))
        }
        // Tracking is dispatched before the selection event is posted.
        mutableEvents.value = ConsumableEvent(CitySelected(city))
    }

    public fun refreshCities() {
        // viewModelScope cancels this when the view model is cleared; ResultHandler may launch a
        // further geo fetch in the same scope.
        viewModelScope.launch(coroutineScope) {
            ResultHandler(this@ExploreViewModel).handle()
        }
    }
}
