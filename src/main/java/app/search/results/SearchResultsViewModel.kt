/*
 * Drives a trip search results screen. It takes the search parameters once and shows the trips
 * held by the search filter as list rows with badges, prices, durations and brand, transfer,
 * capacity and amenity sections. When nothing is left to show, it falls back to one of three empty
 * states. Filters from the filter screen and the transport tab are kept in filterState and
 * reapplied by applySharedFilter, which sorts them, stores the filtered list in the search filter
 * and renders it through showSearchResults. The view model listens to the cart from
 * loadInitialIfNeeded until onCleared, posts one-off requests as ConsumableEvent values on events,
 * and needs loadInitialIfNeeded to run before anything that reads the lateinit searchParams.
 */
package app.search.results

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import analytics.events.TypedTrackingEvent as AnalyticsEvent
import app.injection4.AppFlavorHolder
import app.brand.item.BrandItem as ParcelableTripBrand
import app.cart3.Cart
import app.cart4.CartListener
import app.consent.ConsentHolder
import cart.CartRegistry as CartHolderStub
import cart.SearchCache
import app.cart.session.SelectedFilterHolderStub
import app.connectiondetails.ConnectionDetailsStore
import app.consent.flow2.ConsentRunner
import app.featureflag.EnableSearchResultBrands
import app.featureflag.ShowNewStationsWarning
import app.featureflag.ShowSearchPricePerPassenger
import app.config4.BusOperator as AppFlavor
import app.flavor2.AppFlavorProvider
import model.location.ParcelableCoordinates as Coordinates
import app.model2.Duration
import app.connection.ConnectionDetailsHolder
import app.util3.EventMapper
import remoteconfig.RemoteConfig2
import theme.StringResolver
import app.user.data.PlatformFeeBanner as SearchBanner
import app.search.banner.SearchBannerFactory
import app.mapping.BraroBexConnections
import app.search.data.SearchRepositoryStub
import app.coroutine.state.TripCartSync
import app.coroutine.state.TripDetailsRepository
import app.search.data.TripRepositoryStub
import app.search.deeplink.DeeplinkTripStore
import search.result.TicketAvailability as Availability
import search.result.RemainingCapacity as Occupancy
import app.search.domain.TripLine
import app.search.domain.TripStop
import app.search.filter.SearchFilterStub
import app.search.model.ParcelableAmenity as AmenityUiModel
import app.search.model.CapacityLevel
import app.search.model.LineStationUiModel
import app.search.model.ParcelableSearchParams
import app.search.model.ParcelableTripDetailsCartAction
import app.search.model.ParcelableSearchTripStation as SearchTripStation
import app.search.model.KindEnum as SeatAvailability
import app.search.model.ParcelableTripDetails as SegmentDetails
import app.search.model.ParcelableInterconnectionTransfer as TransferDetails
import app.search.model.ParcelableSearchResultItem as TripDetails
import app.search.model.TripLineUiModel
import app.search.model.TripRouteUiModel
import app.search.model.TripStopUiModel
import brands.BrandSelectionItem
import brands.SelectionItem as ChipUiModel
import brands.OperatorSelectionItem
import search.results.DepartureDateFormatter
import app.search.results.empty.EmptyStateUiModel
import app.search.results.empty.NearbyConnectionFactory
import search.results.NearbyConnectionItemUiModel
import app.ui.model.AmenitiesUiModelMapper as AmenitiesSectionUiModel
import app.ui.model.TripDetailsUiModel as BrandsSectionUiModel
import app.ui.model.CapacityStateHolder as CapacitySectionUiModel
import app.ui.model.SearchListItem
import app.ui.model.SearchResultsItemUiModel
import app.ui.model.ShowEarlyRidesUiModel
import app.ui.model.SearchLoadingItem as StationsNoticeItem
import app.ui.model.TransportationTypeUiModel as TransfersSectionUiModel
import app.search.results.items.TripBadge
import search.ui.SearchResultsViewDependencies
import search.ui.Amenity as TripSectionAction
import checkout.analytics.AnalyticsDependencies
import tracking.CartTrackingDependencies
import tracking.CountryTrackingDependencies
import app.search.results.tracking.FetchOrigin
import app.search.tracking.AddToCartOrigin
import app.model2.SelectedProductType
import tracking.ScreenTrackingDependencies
import tracking.ViewContentEventParams
import transport.type.BrandInfo as TransportationType
import transport.type.TransportTypeParser
import serialization.Serializer
import app.parcel4.ParcelableOperator
import app.travel.ProductFilter
import app.travel.SearchResultItem
import app.travel.SharedBraroBex
import app.travel.StationItem
import searchfilter.SearchResultFilter
import app.travel.SearchDirection as SortKind
import app.travel.TransportFilter
import app.travel.TransportFilterParser
import app.ui.action.DefaultItemAction
import app.country.ui.DiffCallback as DefaultDiffCallback
import app.ui.error.ErrorStateUiModel
import app.adapters.ViewTypeAdapter as NearbyConnectionsAdapter
import app.util.compare.ResultsComparator
import formatting.BookingDateConstants as DateFormatters
import datetime.toLocalDate
import datetime.toLocalDateTime
import app.util.duration.durationInMinutes
import app.util.duration.toTimeDuration
import app.event.ConsumableEvent
import app.binding.addListener
import app.util.mappers.ModelMappers
import app.time.isSameDay
import app.time.toZonedDateTime
import androidx.core.text.parseAsHtml
import app.model2.DateTime
import app.parcel4.ParcelableDateTime
import app.util3.EventMapper.Companion.cheapestPrice
import org.threeten.bp.ZoneId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.ZonedDateTime
import java.util.Locale
import java.util.TreeMap

/**
 * Also the cart's listener: it is registered on the first load and unregistered in onCleared.
 * appFlavorProvider and bannerFactory are plain constructor parameters, so they are usable only
 * while the object is built. Background work runs on ioDispatcher, and work that touches view
 * state runs on mainDispatcher.
 */
class SearchResultsViewModel(
    val searchRepository: SearchRepositoryStub,
    val tripRepository: TripRepositoryStub,
    val searchResultsMapper: SearchResultsViewDependencies,
    val searchFilter: SearchFilterStub,
    val tripCartSync: TripCartSync,
    val tripDetailsRepository: TripDetailsRepository,
    val cartHolder: CartHolderStub,
    val consentHolder: ConsentHolder,
    val selectedFilterHolder: SelectedFilterHolderStub,
    val consentRunner: ConsentRunner,
    val analyticsDependencies: AnalyticsDependencies,
    val cartTrackingDependencies: CartTrackingDependencies,
    val screenTrackingDependencies: ScreenTrackingDependencies,
    val countryTrackingDependencies: CountryTrackingDependencies,
    val searchCache: SearchCache,
    val filterConnections: BraroBexConnections,
    val deeplinkHolder: DeeplinkTripStore,
    val stringResolver: StringResolver,
    val departureDateFormatter: DepartureDateFormatter,
    val appFlavorHolder: AppFlavorHolder,
    val remoteConfig: RemoteConfig2,
    appFlavorProvider: AppFlavorProvider,
    val serializer: Serializer,
    val connectionDetailsHolder: ConnectionDetailsHolder,
    val eventMapper: EventMapper,
    val connectionDetailsStore: ConnectionDetailsStore,
    val nearbyConnectionFactory: NearbyConnectionFactory,
    bannerFactory: SearchBannerFactory,
    val ioDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher,
) : ViewModel(),
    CartListener {
    var hasTrackedSearch = false
    /**
     * Once showEarlyTripsAction sets it, it stays set for the rest of this view model's life, so
     * later renders never hide the trips before 7:00 again.
     */
    var showEarlyTrips = false
    /**
     * Set only by loadInitialIfNeeded. Reading it earlier throws
     * UninitializedPropertyAccessException, which covers showSearchResults, addToCart,
     * onCreateNewTripAlert and both trip detail titles.
     */
    lateinit var searchParams: ParcelableSearchParams
    /**
     * Guards loadInitialIfNeeded so the search starts once per view model, even when a recreated
     * screen calls it again.
     */
    var isFirstLoad = true
    /**
     * Written by showSearchResults only when there is something to show. An empty result keeps the
     * previous list and switches uiState instead; results is the read-only view the screen
     * observes.
     */
    val mutableResults = MutableLiveData<List<SearchListItem>>()
    val results: LiveData<List<SearchListItem>> = mutableResults
    /**
     * Carries values of several types (ShowTripDetails, OpenTripDetails, a brand, the search
     * params), so whoever takes an event must check its type.
     */
    val mutableEvents = MutableLiveData<ConsumableEvent<Any>>()
    val events: LiveData<ConsumableEvent<Any>> = mutableEvents
    /**
     * Starts in PROGRESS. showSearchResults moves it to RESULT_LIST or NO_RESULT, and
     * onShowErrorDialog moves it to ERROR.
     */
    val uiState = ObservableField(InfoState.PROGRESS)
    /**
     * Doubles as a busy guard: fetchTripDetails and refreshTrip return at once while it is set, so
     * at most one of them runs at a time.
     */
    val isLoadingMore = ObservableBoolean(false)
    /** Mirrors the cart's loading flag while the screen observes it (observeCartLoading). */
    val isLoading = ObservableBoolean(false)
    val isProgressVisible = ResultsFlag(this, arrayOf<Observable>(uiState), 3)
    val isRefreshing = ObservableBoolean(false)
    /**
     * Resolved once, when the view model is built; a later flavor change is not seen by this
     * field.
     */
    val isGreyhound = appFlavorProvider.getAppFlavor.resolveFlavor() == AppFlavor.Greyhound
    val isLoadingMoreVisible = ResultsFlag(this, arrayOf<Observable>(isLoadingMore), 4)
    val isResultListVisible = ResultsFlag(this, arrayOf<Observable>(uiState), 5)
    val isFilterActive = ObservableBoolean(false)
    val selectedProduct = ObservableField(ProductFilter.ALL)
    val isFilterBarExpanded = ObservableBoolean(false)
    val filterBarState = ResultsField(this, arrayOf<Observable>(isFilterBarExpanded), 0)
    val filterBarToggleState = ResultsField(this, arrayOf<Observable>(isFilterBarExpanded), 2)
    val emptyState = ResultsField(this, arrayOf<Observable>(uiState), 1)
    val errorState = ErrorStateUiModel(
        ResultsFlag(this, arrayOf<Observable>(uiState), 0),
        SearchResultsAction(this, 0),
    )
    /**
     * Null until a filter is applied. While it is null, re-renders use the search filter's plain
     * results instead of going through applySharedFilter.
     */
    val filterState = ObservableField<SharedBraroBex>()
    val isFilterButtonVisible = ResultsFlag(this, arrayOf<Observable>(uiState, filterState), 2)
    /**
     * Set by onResultsShown. While it is set, every non-empty render in showSearchResults sends
     * the view-content event again.
     */
    val shouldTrackViewContent = ObservableBoolean(false)
    /**
     * Set after the first non-empty render and never cleared in this class.
     */
    val hasShownResults = ObservableBoolean(false)
    val isTrackingReady = ResultsFlag(this, arrayOf<Observable>(shouldTrackViewContent, hasShownResults), 1)
    /** Set while the shown results still wait for their listing to be tracked; cleared once it is sent. */
    val trackListingsPending = ObservableBoolean(false)
    val isBannerVisible = ObservableBoolean(false)
    /** Set when one of the search's tickets is served by trains only. */
    val hasTrainOnlyTrips = ObservableBoolean(false)
    /** Set by the screen while it is resumed. */
    val displayResults = ObservableBoolean(false)
    /** Cleared by the screen when it is back from the filter; the toolbar menu follows it. */
    val isNotInFilterScreen = ObservableBoolean(false)
    /** Set while a trip's details card is open; the screen answers its closing with [onTripCardClose]. */
    val showTripCard = ObservableBoolean(false)
    /** Set when an alert for the searched route is asked for; the screen answers with [onCreateNewTripAlert]. */
    val hasTripAlert = ObservableBoolean(false)
    /** Asks the screen for the error dialog; the screen answers with [onShowErrorDialog]. */
    val showError = MutableLiveData<ConsumableEvent<Unit>>()
    /** The empty state (no result) is shown instead of the list. */
    val emptyStateVisible = ResultsFlag(this, arrayOf<Observable>(uiState), 7)
    /** More results can be loaded: the list is shown and no load is running. */
    val canLoadMore = ResultsFlag(this, arrayOf<Observable>(uiState, isLoadingMore), 6)
    /** Where the shown results come from, for tracking: the cart's search or a plain search. */
    val trackingSource: String get() = if (searchFilter.isCartSearch) "cart_search" else "search"
    /**
     * Assigned in init because the factory that supplies its parts is only a constructor
     * parameter.
     */
    val banner: SearchBanner

    init {
        val onBannerClick: (View) -> Unit = ::onBannerClicked
        // Each provider's get() supplies one dependency of the banner. Its click goes to
        // onBannerClicked, which hides the banner.
        val providers = bannerFactory.providers
        banner = SearchBanner(
            providers.stringResolver.get(),
            providers.remoteConfig.get(),
            providers.consentRunner.get(),
            providers.priceFormatter.get(),
            onBannerClick,
        )
    }

    /**
     * Undoes the register call in loadInitialIfNeeded, so the cart stops calling a view model that
     * has been cleared.
     */
    override fun onCleared() {
        cartHolder.unregister(this)
    }

    /**
     * For cart searches, checks the stations of the trips in the cart against the searched stations.
     */
    fun isNearbyConnectionAvailable(): Boolean {
        // The current cart's items, or null when no cart is held. In that case both any checks
        // below compare null with true and end as false.
        val cartItems = consentHolder.current?.items?.values
        // For a return search the sides swap: a cart trip's departure is checked against the
        // searched arrival city, and its arrival against the searched departure city.
        val fromCartDepartStationMatchesFrom = cartItems?.any {
            if (searchParams.isReturn) {
                it.from.cityId == searchParams.arrivalCity.id
            } else {
                it.from.cityId == searchParams.departureCity.id
            }
        } == true
        val fromCartArriveStationMatchesTo = cartItems?.any {
            if (searchParams.isReturn) {
                it.to.cityId == searchParams.departureCity.id
            } else {
                it.to.cityId == searchParams.arrivalCity.id
            }
        } == true
        // Worked case for a one-way cart search: a cart trip leaving the searched departure city
        // makes the result true; otherwise it is true only when no cart trip arrives in the
        // searched arrival city. For a return search only the first check counts, and the result
        // is true when no cart trip leaves the searched arrival city. A non-cart search always
        // gives false.
        if (searchFilter.isCartSearch) {
            val isAvailable = if (searchParams.isReturn) {
                !fromCartDepartStationMatchesFrom
            } else {
                fromCartDepartStationMatchesFrom || !fromCartArriveStationMatchesTo
            }
            if (isAvailable) {
                return true
            }
        }
        return false
    }

    /**
     * callback to indicate the changes in the Cart object
     */
    override fun onCartChanged(cart: Cart) {
        // Rows are marked only when a list is shown. For cart searches the whole list is then
        // rebuilt, and showSearchResults marks the new rows again.
        val items = results.value
        if (!items.isNullOrEmpty()) {
            markSelectedItems(items, cart)
        }
        if (searchFilter.isCartSearch) {
            loadInitialResults()
        }
    }

    fun showSearchResults(searchResultList: List<SearchResultItem>) {
        val isBrandFeatureFlagEnabled = remoteConfig.isEnabled(EnableSearchResultBrands.ENABLE_SEARCH_RESULT_BRANDS)

        // True when the brands flag is on and at least one brand name on any trip differs,
        // ignoring case, from the flavor's enum name. For example, the Greyhound flavor with only
        // a brand named greyhound gives false, and adding a second, different name gives true.
        // Trips with no brands at all give false.
        val isMappedBrand = isBrandFeatureFlagEnabled && run {
            val allBrands = searchResultList
                .map { item -> item.ticket.brands.map { it.name } }
                .flatten()
                .toSet()
            val flavor = appFlavorHolder.getAppFlavor.resolveFlavor()
            allBrands.any { brand -> !flavor.name.equals(brand, ignoreCase = true) }
        }

        // The click handlers are built once per render and shared by all rows.
        val onItemClick = ResultCallback(this, 2)
        val onSelectClick = ResultCallback(this, 3)
        val onTripClick = TripClickAction(this, isMappedBrand)
        val onBrandClick: (ParcelableTripBrand) -> Unit = ::showBrandDetails
        val onShowEarlyTrips: () -> Unit = ::showEarlyTripsAction
        // Read once, so every row of this render sees the same value.
        val earlyTripsShown = showEarlyTrips
        // Nearby prices count only for cart searches that isNearbyConnectionAvailable allows. The
        // flag feeds both the base price and each row's selectPrice.
        val includeNearby = searchFilter.isCartSearch && isNearbyConnectionAvailable()

        val mapper = searchResultsMapper
        val resolver = mapper.getStringFromResId
        // Trips under a sale restriction still get rows, but they take no part in choosing the
        // base price, the base duration or the badges.
        val bookableResults = searchResultList.filter { !it.ticket.saleRestriction }

        val basePrice = cheapestPrice(ArrayList(bookableResults), includeNearby, null)

        // With no bookable trip the base duration is 0:00. Otherwise the list is non-empty, so
        // minByOrNull returns a trip and the !! cannot throw.
        val baseDuration = if (bookableResults.isEmpty()) {
            Duration(0, 0)
        } else {
            bookableResults.minByOrNull { durationInMinutes(it.ticket.duration) }!!.ticket.duration
        }

        val showSearchPricePerPassenger = mapper.shouldShowSearchPricePerPassenger.getRemoteConfig.isEnabled(ShowSearchPricePerPassenger.SHOW_SEARCH_PRICE_PER_PASSENGER)

        // A badge is shown only when at most three trips share the best value and not all trips do
        val showCheapestBadge = if (bookableResults.size > 1) {
            // TreeMap sorts prices ascending, so firstKey is the lowest. Prices 10, 10, 12 group
            // into {10: two trips, 12: one trip}; that is two keys with 2 ≤ 3 trips at the lowest,
            // so the badge shows. Prices 10, 10, 10 give one key and no badge, and four trips at
            // 10 beside one at 12 also give none.
            val byPrice = TreeMap(bookableResults.groupBy { it.ticket.priceTotalSum })
            byPrice.size != 1 && byPrice[byPrice.firstKey()]!!.size <= 3
        } else {
            false
        }
        val showFastestBadge = if (bookableResults.size > 1) {
            // The same rule applies to whole minutes of duration. Durations of 95, 95 and 120
            // minutes put the fastest badge on both 95-minute trips.
            val byDuration = TreeMap(bookableResults.groupBy { durationInMinutes(it.ticket.duration) })
            byDuration.size != 1 && byDuration[byDuration.firstKey()]!!.size <= 3
        } else {
            false
        }

        val items = searchResultList.mapIndexed { index, item ->
            val trip = item.ticket
            // Cheapest wins over fastest when a trip qualifies for both. The fastest check
            // compares the Duration value itself with the shortest bookable one.
            val badge = when {
                trip.priceTotalSum == basePrice && showCheapestBadge -> TripBadge.CHEAPEST
                trip.duration == baseDuration && showFastestBadge -> TripBadge.FASTEST
                else -> TripBadge.DEFAULT
            }

            val tripMapper = mapper.parcelableSearchResultItemMapper
            val context = tripMapper.context
            val durationFormatter = tripMapper.getFormattedTripDuration
            // The transfer key holds one transport part per '#'-separated piece, and each piece is
            // parsed on its own; a key of three pieces gives three types.
            val transportTypes = Regex("#").split(trip.transferTypeKey, 0).map { TransportTypeParser.parseTransportType(it) }
            // Both prices format the same amount, chosen by selectPrice from the per-passenger
            // flag and the nearby flag. One is formatted with small cents for display, the other
            // without them for accessibility.
            val price = tripMapper.getHtmlFormattedPriceWithSmallCents.format(
                trip.selectPrice(showSearchPricePerPassenger, includeNearby),
            )
            val accessiblePrice = tripMapper.getHtmlFormattedPrice.format(
                trip.selectPrice(showSearchPricePerPassenger, includeNearby),
            )
            // The raw amount kept on the row follows the same flag: the average price per
            // passenger, or the total.
            val displayedPrice = if (showSearchPricePerPassenger) trip.priceAverage else trip.priceTotalSum
            val duration = trip.duration
            // Locale.ROOT keeps ASCII digits, and minutes are zero-padded: 2 h 5 min becomes 2:05.
            val durationText = String.format(Locale.ROOT, "%d:%02d", duration.hours, duration.minutes)
            val departure = trip.departure
            val departureTime = ModelMappers.formatDepartureTime(departure)
            val departureDateTime = ParcelableDateTime(departure.epochSecond, departure.timeZone)
            val arrival = trip.arrival
            // Arrival and transfer times are formatted against the trip's departure, so a day
            // offset can be shown when they fall on a later day.
            val arrivalTime = ModelMappers.formatDepartureWithDayOffset(departure, arrival)
            val arrivalDateTime = ParcelableDateTime(arrival.epochSecond, arrival.timeZone)

            val departureStation = item.from
            val departureStationUiModel = SearchTripStation(
                departureStation.stationUuid,
                departureStation.name,
                departureStation.fullAddress,
                Coordinates(departureStation.location.latitude, departureStation.location.longitude),
                departureStation.warning,
            )
            val arrivalStation = item.to
            val arrivalStationUiModel = SearchTripStation(
                arrivalStation.stationUuid,
                arrivalStation.name,
                arrivalStation.fullAddress,
                Coordinates(arrivalStation.location.latitude, arrivalStation.location.longitude),
                arrivalStation.warning,
            )

            // Each transfer's wait is formatted once for its message and once more for its own
            // duration field.
            val interconnections = trip.interconnectionTransfers.map { interconnection ->
                val interconnectionDeparture = interconnection.departure
                val transferDuration = interconnection.duration
                val message = context.getString(
                    R.string.trip_details_interconnection_message,
                    durationFormatter.formatDuration(toTimeDuration(transferDuration)),
                )
                TransferDetails(
                    ModelMappers.formatDepartureWithDayOffset(departure, interconnection.arrival),
                    ModelMappers.formatDepartureWithDayOffset(departure, interconnectionDeparture),
                    message,
                    interconnection.stationName,
                    ParcelableDateTime(interconnection.arrival.epochSecond, interconnection.arrival.timeZone),
                    ParcelableDateTime(interconnectionDeparture.epochSecond, interconnectionDeparture.timeZone),
                    durationFormatter.formatDuration(toTimeDuration(transferDuration)),
                )
            }
            val operators = trip.operatedBy.map { ParcelableOperator(it) }
            // Amenities go in as a one-element list, so the amenities section below sees the
            // trip's amenities as both the first and the last entry.
            val amenities = listOf(trip.amenities.map { AmenityUiModel(it.type, it.label) })
            val segment = SegmentDetails(
                departureTime,
                departureDateTime,
                arrivalTime,
                arrivalDateTime,
                departureStationUiModel,
                arrivalStationUiModel,
                trip.isInterconnection,
                interconnections,
                operators,
                trip.isMarketplace,
                amenities,
                listOf(trip.segmentWarnings),
                durationFormatter.formatDuration(toTimeDuration(duration)),
            )

            // A trip without a capacity value maps to UNAVAILABLE.
            val capacity = when (trip.remainingCapacity) {
                null -> CapacityLevel.UNAVAILABLE
                Occupancy.LOW -> CapacityLevel.LOW
                Occupancy.MEDIUM -> CapacityLevel.MEDIUM
                Occupancy.HIGH -> CapacityLevel.HIGH
            }
            val durationLabel = context.getString(R.string.duration_hrs, durationText)
            val warning = trip.infoMessage?.parseAsHtml()
            // One message line per transfer, joined by newlines; a direct trip gets an empty
            // string.
            val interconnectionSummary = if (trip.interconnectionTransfers.isEmpty()) {
                ""
            } else {
                trip.interconnectionTransfers.joinToString("\n") {
                    context.getString(
                        R.string.trip_details_interconnection_message,
                        durationFormatter.formatDuration(toTimeDuration(it.duration)),
                    )
                }
            }
            val brands = trip.brands.map { brand ->
                ParcelableTripBrand(brand.colorLight, brand.description, brand.images, brand.logo, brand.name, brand.type)
            }
            val seatAvailability = when (trip.status) {
                Availability.FULL -> SeatAvailability.FULL
                Availability.AVAILABLE -> SeatAvailability.AVAILABLE
                Availability.PARTIALLY -> SeatAvailability.PARTIALLY
            }
            val tripDetails = TripDetails(
                trip.uid,
                segment,
                capacity,
                trip.transferType,
                price,
                accessiblePrice,
                displayedPrice,
                durationLabel,
                trip.saleRestriction,
                trip.infoTitle,
                trip.infoTitleHint,
                warning,
                interconnectionSummary,
                transportTypes,
                brands,
                seatAvailability,
            )

            val operatorItems = operators.map { OperatorSelectionItem(it, DefaultItemAction(2)) }
            // Null brands are dropped before the chips are built; the cast only narrows the
            // element type for BrandSelectionItem.
            val brandItems = tripDetails.brands.filterNotNull().map { brand ->
                val factory = mapper.brandChipUiModelFactory
                BrandSelectionItem(brand as ParcelableTripBrand, onBrandClick, factory.getRemoteConfig, factory.shouldShowInfoIconForBrandDetails)
            }
            // True when any entry of the segment's marketplace flags is set.
            val hasStopChanges = tripDetails.tripDetails.isMarketplace.any { it }
            val brandsSection = BrandsSectionUiModel(
                resolver,
                ArrayList<ChipUiModel>(operatorItems),
                ArrayList<ChipUiModel>(brandItems),
                isMappedBrand,
                hasStopChanges,
                segment,
                TripSectionAction(onTripClick, tripDetails, 0),
            )

            val transportationTypes = ArrayList(tripDetails.transportationTypes)
            // Transfers are one fewer than transport parts: 3 parts give 2 transfers and 1 part
            // gives 0. With no parts there is no text at all.
            val transfersText = if (transportationTypes.isNotEmpty()) {
                mapper.getPluralFromResId.format(
                    R.plurals.search_results_number_of_transfers,
                    transportationTypes.size - 1,
                )
            } else {
                null
            }
            val transfersSection = TransfersSectionUiModel(
                resolver,
                tripDetails.transferType,
                transfersText,
                transportationTypes,
                TripSectionAction(onTripClick, tripDetails, 1),
            )

            val capacitySection = CapacitySectionUiModel()
            val hasWarning = !tripDetails.tripInfoMessage.isNullOrBlank()
            // Besides the capacity level, the capacity section is told about the sale restriction
            // and whether a non-blank info message exists.
            capacitySection.updateCapacity(tripDetails.tripRemainingCapacity, tripDetails.hasSalesRestriction, hasWarning)

            // Because amenities holds exactly one list, first and last are the same list, and the
            // result is that list's distinct amenities.
            val commonAmenities = segment.amenities.firstOrNull()?.intersect(segment.amenities.last().toSet())
                ?: segment.amenities.first().toSet()
            val amenitiesSection = AmenitiesSectionUiModel()
            amenitiesSection.updateAmenities(commonAmenities.toList(), resolver)

            // Ordinary rows get blank badge text.
            val badgeText = when (badge) {
                TripBadge.DEFAULT -> ""
                TripBadge.CHEAPEST -> resolver.getStringResource(R.string.search_result_lowest_price)
                TripBadge.FASTEST -> resolver.getStringResource(R.string.search_result_fastest_trip)
            }
            // Every row receives the same high-occupancy text.
            val occupancyText = resolver.getStringResource(R.string.search_results_trip_occupancy_high)
            SearchResultsItemUiModel(
                tripDetails,
                index,
                brandsSection,
                transfersSection,
                capacitySection,
                amenitiesSection,
                onItemClick,
                onSelectClick,
                badge,
                badgeText,
                occupancyText,
                showSearchPricePerPassenger,
            )
        }

        // A row counts as train-only when all of its transport types are TRAIN. An empty type list
        // also counts, because all is true on an empty list.
        val (trainItems, otherItems) = items.partition { item ->
            item.transportationTypeUiModel.transportationTypes.all { it == TransportationType.TRAIN }
        }
        var visibleItems: List<SearchListItem> = otherItems
        // If any train-only row exists, every row is shown in the original order. Otherwise the
        // hiding of early trips may apply.
        if (trainItems.isEmpty()) {
            val hasTrainConnection = otherItems.any { item ->
                item.transportationTypeUiModel.transportationTypes.any { it == TransportationType.TRAIN }
            }
            // Trips leaving before 7:00 are hidden behind a "show early rides" item
            if (!earlyTripsShown && otherItems.size > 5 && !hasTrainConnection) {
                val laterItems = otherItems.filter {
                    // The hour is read in each departure's own time zone.
                    it.searchResultItem.tripDetails.departureParcelableDateTime.let { d -> DateTime(d.epochSecond, d.tz) }.toZonedDateTime().hour >= 7
                }
                // Compares the first later trip with today's date in that trip's zone. With no
                // later trips the result is true, which keeps everything shown.
                val isToday = if (laterItems.isNotEmpty()) {
                    val firstDeparture = laterItems[0].searchResultItem.tripDetails.departureParcelableDateTime
                    DateTime(firstDeparture.epochSecond, firstDeparture.tz).toZonedDateTime()
                        .isSameDay(ZonedDateTime.now(ZoneId.of(firstDeparture.tz)))
                } else {
                    true
                }
                val hiddenCount = otherItems.size - laterItems.size
                // Worked case: a search for tomorrow with 8 trips, 2 of them leaving before 7:00,
                // has 6 later trips (≥ 5) and 2 hidden ones. The list becomes the show-early-rides
                // item followed by the 6 later trips. The same search for today, or one with only
                // 4 later trips, shows all 8.
                if (!isToday && laterItems.size >= 5 && hiddenCount != 0) {
                    mapper.analytics.track(AnalyticsEvent(8))
                    val earlyRidesItems = mutableListOf<SearchListItem>(
                        ShowEarlyRidesUiModel(onShowEarlyTrips, hiddenCount, laterItems.size, resolver),
                    )
                    earlyRidesItems.addAll(laterItems)
                    visibleItems = earlyRidesItems
                }
            }
        } else {
            visibleItems = items
        }

        if (visibleItems.isNotEmpty()) {
            val noticeConfig = mapper.shouldShowNewStationsWarning
            if (noticeConfig.getAppFlavor.resolveFlavor() == AppFlavor.Greyhound &&
                noticeConfig.getRemoteConfig.isEnabled(ShowNewStationsWarning.SHOW_NEW_STATIONS_WARNING)
            ) {
                // The notice goes first, so every row's position shifts by one. It is never added
                // to an empty list, so the empty-state branch below still sees an empty list.
                visibleItems = visibleItems.toMutableList().apply { add(0, StationsNoticeItem) }
            }
        }

        val hasNearbyConnections = !searchFilter.nearbyConnections.isNullOrEmpty()
        val hasAvailableDeparture = searchFilter.nextAvailableDeparture != null
        // The count sent includes a notice or show-early-rides item when one was added.
        consentRunner.track(
            AnalyticsEvent(visibleItems.size, serializer, hasNearbyConnections, hasAvailableDeparture),
        )

        // visibleItems is empty only when searchResultList is, because rows map one to one and
        // hiding early trips leaves at least five.
        if (visibleItems.isEmpty()) {
            // With an empty list this is true whenever the unfiltered results hold any trip,
            // meaning the filters removed them all.
            val hiddenByFilters = searchResultList.size < searchFilter.results.size
            val params = searchParams
            val nextAvailableDeparture = searchFilter.nextAvailableDeparture
            val nearbyConnections = searchFilter.nearbyConnections
            uiState.set(InfoState.NO_RESULT)
            if (hiddenByFilters) {
                val title = stringResolver.getStringResource(R.string.search_results_empty_results_title) + "\n" +
                    stringResolver.getStringResource(R.string.search_results_empty_results_desc_for_filters) + "\n"
                val actionText = stringResolver.getStringResource(R.string.search_results_empty_results_action_modify_filters)
                emptyState.set(
                    EmptyStateUiModel(
                        title, true, actionText, false, null, null, false, null, null, null,
                        SearchResultsAction(this, 1),
                    ),
                )
            } else {
                val departureDate = params.departureDate
                // With neither a next departure nor a nearby connection, only a prompt to search
                // other tickets is shown. Otherwise the block offers whichever of the two exists.
                if (nextAvailableDeparture == null && nearbyConnections.isNullOrEmpty()) {
                    val onSearchTickets = SearchResultsAction(this, 2)
                    val title = departureDateFormatter.formatDepartureDate(
                        R.string.search_results_empty_results_title_no_trips_on_date,
                        departureDate,
                    )
                    val actionText = stringResolver.getStringResource(R.string.search_results_empty_results_action_search_tickets)
                    emptyState.set(
                        EmptyStateUiModel(
                            title, true, actionText, false, null, null, false, null, null, null,
                            onSearchTickets,
                        ),
                    )
                } else {
                    val onNearbyConnectionClicked: (Long, Long) -> Unit = ::onNearbyConnectionClick
                    val onAvailableDateClick = ActionDispatcher(0, this, nextAvailableDeparture)
                    val factory = nearbyConnectionFactory
                    val title = departureDateFormatter.formatDepartureDate(
                        R.string.search_results_empty_results_title_no_trips_on_date,
                        departureDate,
                    )
                    val availableDateText = if (nextAvailableDeparture != null) {
                        departureDateFormatter.formatDepartureDate(
                            R.string.accessibility_search_results_empty_results_desc_available_departure_date,
                            nextAvailableDeparture.toLocalDate(),
                        ) + "\n" +
                            stringResolver.getStringResource(
                                R.string.accessibility_search_results_empty_results_action_available_departure_date,
                            ) + "\n"
                    } else {
                        null
                    }
                    // Null nearby connections leave both the item list and the adapter null, which
                    // turns the alternatives part off.
                    val nearbyItems = nearbyConnections?.map { connection ->
                        val providers = factory.providers
                        NearbyConnectionItemUiModel(
                            connection,
                            params.departureCity.name,
                            params.arrivalCity.name,
                            onNearbyConnectionClicked,
                            providers.resources.get(),
                            providers.stringResolver.get(),
                            providers.imageLoader.get(),
                        )
                    }?.toMutableList()
                    val adapter = if (nearbyItems != null) {
                        NearbyConnectionsAdapter(DefaultDiffCallback(2), 1).apply { submitList(nearbyItems) }
                    } else {
                        null
                    }
                    val showAvailableDate = nextAvailableDeparture != null
                    val availableDateLabel = if (nextAvailableDeparture != null) {
                        DateFormatters.upcomingTripCardFormatter.format(nextAvailableDeparture.toLocalDateTime())
                    } else {
                        null
                    }
                    val showAlternatives = !nearbyItems.isNullOrEmpty()
                    val alternativesTitle = departureDateFormatter.formatDepartureDate(
                        R.string.search_results_empty_results_title_alternatives,
                        departureDate,
                    )
                    emptyState.set(
                        EmptyStateUiModel(
                            title, false, null, showAvailableDate, availableDateText, availableDateLabel,
                            showAlternatives, alternativesTitle, adapter, onAvailableDateClick, null,
                        ),
                    )
                }
            }
        } else {
            // Rows are marked from the cart before they are posted, so the first list the screen
            // sees already shows the selections.
            consentHolder.current?.let { markSelectedItems(visibleItems, it) }
            mutableResults.value = visibleItems
            uiState.set(InfoState.RESULT_LIST)

            // Only adult and children amounts count. For example, 1 adult and 1 child give 2, so
            // every row shows the multiple-passenger form.
            val passengerCount = searchParams.productTypes
                .filter { it.productType == "adult" || it.productType == "children" }
                .sumOf { it.amount }
            visibleItems.filterIsInstance<SearchResultsItemUiModel>().forEach {
                it.hasMultiplePassengers.set(passengerCount > 1)
            }

            val holder = deeplinkHolder
            // The deeplinked trip is looked up once. The stored uid is cleared whether or not a
            // row matched, so later renders do not open it again.
            if (!holder.tripUid.isNullOrBlank()) {
                val deeplinkItem = visibleItems.filterIsInstance<SearchResultsItemUiModel>().firstOrNull { item ->
                    val tripUid = holder.tripUid
                    if (tripUid.isNullOrBlank()) {
                        throw IllegalStateException("You should set before you get")
                    }
                    item.searchResultItem.uid == tripUid
                }
                if (deeplinkItem != null) {
                    fetchTripDetails(deeplinkItem.searchResultItem.uid, true, FetchOrigin.DEEPLINK)
                }
                holder.tripUid = null
            }

            // Always uses the first trip of searchResultList, which is non-empty in this branch,
            // and counts travellers the same way as above.
            if (shouldTrackViewContent.get()) {
                val firstResult = searchResultList[0]
                val params = searchParams
                val tracking = countryTrackingDependencies
                val trip = firstResult.ticket
                val from = params.departureCity
                val to = params.arrivalCity
                val departureDate = trip.departure.toLocalDate()
                val returnDate = if (params.isReturn) params.returnDate else null
                // The country is taken from the arrival city.
                val countryCode = tracking.countryCodeStore.shortNameOf(to.id)
                val country = tracking.getCountryName.getCountryName(countryCode)
                val travellers = params.productTypes
                    .filter { it.productType == "adult" || it.productType == "children" }
                    .sumOf { it.amount }
                val eventParams = ViewContentEventParams(
                    trip.uid,
                    from.id,
                    to.id,
                    from.slug,
                    to.slug,
                    from.name,
                    to.name,
                    departureDate,
                    returnDate,
                    country,
                    travellers,
                    trip.priceTotalSum,
                )
                tracking.analytics.track(AnalyticsEvent(tracking.adjustEventKeyProvider, tracking.getUserCurrency.store.toCurrency().code, eventParams))
            }
            // Feeds isTrackingReady together with shouldTrackViewContent.
            hasShownResults.set(true)
        }
    }

    /**
     * The first call takes the screen's search, searches its trips on the backend and shows the
     * results ([SearchTripsCoroutine]); later calls, e.g. after the view is recreated, keep what is
     * shown.
     */
    fun loadInitialIfNeeded(params: ParcelableSearchParams) {
        if (!isFirstLoad) return
        isFirstLoad = false
        searchParams = params
        // Ties the cart listener to the first load; onCleared removes it.
        cartHolder.register(this)
        // Launched in viewModelScope, so the search is cancelled when the view model is cleared.
        viewModelScope.launch(ioDispatcher) { SearchTripsCoroutine(this@SearchResultsViewModel, params).invoke(this) }
    }

    /**
     * The train tab narrows the results to train-only trips, every other tab shows all of them.
     * A shared filter is applied again with the new product; without one the unfiltered results
     * are shown.
     */
    fun onTabSelected(position: Int) {
        val product = if (position == TransportFilter.TRAIN.tabPosition) ProductFilter.TRAIN else ProductFilter.ALL
        selectedProduct.set(product)
        val sharedFilter = filterState.get()
        if (sharedFilter != null) {
            // The shared filter is copied with the new product and stored again by
            // applySharedFilter, so a later filter-screen result keeps the tab's product.
            applySharedFilter(sharedFilter.copyWithFilter(product))
        } else {
            showSearchResults(searchFilter.results)
        }
    }

    fun fetchTripDetails(tripUid: String, fromDeeplink: Boolean, origin: FetchOrigin) {
        // Returns without effect while another fetch or refresh is running. The finally block
        // clears the flag even when openTrip throws or the scope is cancelled.
        if (isLoadingMore.get()) return
        isLoadingMore.set(true)
        viewModelScope.launch(mainDispatcher) {
            try {
                onTripDetailsFetched(tripUid, tripRepository.openTrip(tripUid, fromDeeplink, origin))
            } finally {
                isLoadingMore.set(false)
            }
        }
    }

    /**
     * The trip's stops and carriers came back from the backend: the details sheet of the shown
     * result opens with them ([ShowTripDetails]; its legs' inner stops, and each leg's carriers as
     * the backend says to display them). A failed lookup shows the error dialog.
     */
    private fun onTripDetailsFetched(tripUid: String, result: search.result.Result) {
        val shown = results.value.orEmpty().filterIsInstance<SearchResultsItemUiModel>()
            .firstOrNull { it.searchResultItem.uid == tripUid } ?: return
        if (result !is search.result.SuccessResult) {
            showError.value = ConsumableEvent(Unit)
            return
        }
        // drop(1).dropLast(1) keeps each leg's inner stops: a leg of 4 segments gives the middle
        // 2, and a leg of 2 or fewer gives none.
        val itineraries = result.tripDetailsResponse.itinerary
        val segmentDetails = app.search.model.ParcelableSegmentDetails(
            itineraries.map { itinerary ->
                itinerary.segments.orEmpty().drop(1).dropLast(1)
                    .map { app.search.model.ParcelableSegment(it.arrivalDate, it.date, it.departureDate, it.name) }
            },
            itineraries.map { itinerary ->
                val stops = itinerary.segments.orEmpty()
                val carriers = itinerary.carriers
                // Each leg shows its contract partners when the backend asks for them, otherwise
                // its operators; null carriers give an empty list.
                val shownCarriers = if (carriers?.display == search.result.CarrierDisplay.CONTRACT_PARTNERS) carriers.contractPartners else carriers?.operators
                app.search.model.ParcelableSegmentCarriers(
                    stops.firstOrNull()?.name.orEmpty(),
                    stops.lastOrNull()?.name.orEmpty(),
                    shownCarriers.orEmpty().map { app.search.model.ParcelableCarriers(it.name, it.from, it.to) },
                )
            },
        )
        // The title is the searched departure date, not the trip's own.
        val title = DateFormatters.bookingDateFormatter.format(searchParams.departureDate)
        mutableEvents.value = ConsumableEvent(
            ShowTripDetails(segmentDetails, shown.searchResultItem, title, shown.tripDetailsUiModel.shouldShowBrand)
        )
    }

    fun loadInitialResults() {
        // Re-renders from the stored filter or, without one, from the plain results. It then posts
        // ShowTripDetails with the cart-search flag and refreshes the repository in the
        // background.
        val sharedFilter = filterState.get()
        if (sharedFilter != null) {
            applySharedFilter(sharedFilter)
        } else {
            showSearchResults(searchFilter.results)
        }
        mutableEvents.value = ConsumableEvent(ShowTripDetails(searchFilter.isCartSearch))
        viewModelScope.launch(ioDispatcher) { searchRepository.refresh() }
    }

    /**
     * Adds the trip to the cart with the searched passengers and extras; the cart store publishes
     * the new cart, which reaches [onCartChanged].
     */
    fun addToCart(tripUid: String, fromDeeplink: Boolean, origin: AddToCartOrigin) {
        // The searched passenger types are copied into the cart's own type before the sync runs on
        // ioDispatcher.
        val productTypes = searchParams.productTypes.map { SelectedProductType(it.productType, it.legacyType, it.amount) }
        viewModelScope.launch(ioDispatcher) { tripCartSync(tripUid, ArrayList(productTypes)) }
    }

    /**
     * The trip details sheet's answer: its cart action adds the trip to the cart or takes it out.
     * The result must carry the action.
     */
    fun onTripDetailsResult(result: Bundle) {
        // The card is marked closed first, whatever the action turns out to be.
        showTripCard.set(false)
        // The !! throws when the sheet's result lacks the action.
        val action = BundleCompat.getParcelable(result, "cart_action_result", ParcelableTripDetailsCartAction::class.java)!!
        if (action.isAdd) {
            addToCart(action.tripUid, false, AddToCartOrigin.TRIP_DETAILS)
        } else {
            removeFromCart(action.tripUid)
        }
    }

    /**
     * Follows the cart's loading flag: its value now and each later change.
     */
    fun observeCartLoading(loadingFlag: ObservableBoolean) {
        val mirror = ResultCallback(this, 0)
        // Called once with the flag itself, so its current value is taken before any change
        // arrives.
        mirror(loadingFlag)
        loadingFlag.addListener { mirror(it) }
    }

    /**
     * The screen shows its results: from now on the first shown result is tracked as viewed
     * content.
     */
    fun onResultsShown() {
        shouldTrackViewContent.set(true)
    }

    /**
     * Takes the trip out of the cart; the cart store publishes the new cart, which reaches
     * [onCartChanged].
     */
    fun removeFromCart(tripUid: String) {
        viewModelScope.launch(ioDispatcher) { tripCartSync.removeTrip(tripUid) }
    }

    fun refreshTrip(tripUid: String) {
        if (isLoadingMore.get()) return
        // Uses the same busy guard as fetchTripDetails. The lookup runs on ioDispatcher, and the
        // flag is cleared back on mainDispatcher.
        isLoadingMore.set(true)
        viewModelScope.launch(mainDispatcher) {
            try {
                withContext(ioDispatcher) { tripDetailsRepository.getTrip(tripUid) }
            } finally {
                isLoadingMore.set(false)
            }
        }
    }

    /**
     * The filter screen's answer: an applied filter (under "search_result_filter") replaces the
     * shown one, with the currently selected product; a dismissed screen changes nothing.
     */
    fun onFilterResult(result: ActivityResult) {
        // A missing intent, a result other than RESULT_OK, or no filter in the extras all leave
        // the current filter as it is.
        val data = result.data ?: return
        if (result.resultCode != Activity.RESULT_OK) return
        val filter = IntentCompat.getParcelableExtra(data, "search_result_filter", SearchResultFilter::class.java) ?: return
        applySharedFilter(
            SharedBraroBex(
                filter.departures.map { StationItem(it.id, it.name, it.selected) },
                filter.arrivals.map { StationItem(it.id, it.name, it.selected) },
                filter.sort,
                filter.transportFilter,
                selectedProduct.get() ?: ProductFilter.ALL,
            ),
        )
    }

    fun applySharedFilter(sharedFilter: SharedBraroBex) {
        // Stored even when filtering is turned off, but in that case nothing is re-rendered.
        filterState.set(sharedFilter)
        if (!searchFilter.isFilterEnabled) return
        val departureIds = sharedFilter.departureStations.filter { it.isSelected }.map { it.uid }
        val arrivalIds = sharedFilter.arrivalStations.filter { it.isSelected }.map { it.uid }
        // Filters by station only when both sides have at least one selected station; selecting
        // departures alone filters nothing by station.
        val filterByStations = departureIds.isNotEmpty() && arrivalIds.isNotEmpty()
        val filteredList = mutableListOf<SearchResultItem>()
        // Works on allResults, not on an earlier filtered list, so each filter replaces the last
        // one instead of stacking on it.
        for (item in searchFilter.allResults) {
            // The DIRECT transfer filter drops every trip with an interconnection.
            if (sharedFilter.transferType == TransportFilter.DIRECT && item.ticket.isInterconnection) {
                continue
            }
            if (filterByStations &&
                (!departureIds.contains(item.from.stationUuid) || !arrivalIds.contains(item.to.stationUuid))
            ) {
                continue
            }
            val products = Regex("#").split(item.ticket.transferTypeKey, 0).map { TransportFilterParser.parseFilter(it) }
            // The TRAIN product keeps only trips whose every part parses as TRAIN. A two-part key
            // with one non-train part is dropped.
            if (sharedFilter.filterByTransportation == ProductFilter.TRAIN && products.any { it != ProductFilter.TRAIN }) {
                continue
            }
            filteredList.add(item)
        }
        // Each of the three sort keys picks its own comparator, and the when covers all of them.
        val comparator = when (sharedFilter.sortBy) {
            SortKind.DEPARTURE -> ResultsComparator(23)
            SortKind.DURATION -> ResultsComparator(24)
            SortKind.PRICE -> ResultsComparator(25)
        }
        val filteredSearchResultList = filteredList.sortedWith(comparator)
        // Stored in the search filter before rendering.
        searchFilter.filteredResults = filteredSearchResultList
        showSearchResults(filteredSearchResultList)
    }

    /** The trip card closed: the list's cart marks are brought up to date with the cart. */
    fun onTripCardClose() {
        // Does nothing while the card still counts as open.
        if (showTripCard.get()) return
        val items = results.value
        val cart = consentHolder.current
        if (!items.isNullOrEmpty() && cart != null) markSelectedItems(items, cart)
    }

    /** The alert asked for is handed on once, as the searched route, and the request is cleared. */
    fun onCreateNewTripAlert() {
        hasTripAlert.set(false)
        mutableEvents.value = ConsumableEvent(searchParams)
    }

    /** The error dialog stands for the connection error block: the screen shows it instead of the list. */
    fun onShowErrorDialog() {
        uiState.set(InfoState.ERROR)
    }

    /** More results may be had: the search repository is refreshed, off the main thread. */
    fun onLoadMore() {
        // The guard keeps a refresh from starting while one is loading or while the list is not
        // shown.
        if (!canLoadMore.get()) return
        viewModelScope.launch(ioDispatcher) { searchRepository.refresh() }
    }

    /** The brands of the shown rides changed: the list is rebuilt so its brand chips follow. */
    fun onBrandsUpdated(brands: List<Any>) {
        // Ignored for an empty list or while the list is not shown, so an empty or error state is
        // not replaced by a re-render.
        if (brands.isEmpty() || uiState.get() != InfoState.RESULT_LIST) return
        val sharedFilter = filterState.get()
        if (sharedFilter != null) applySharedFilter(sharedFilter) else showSearchResults(searchFilter.results)
    }

    private fun onBannerClicked(view: View) {
        // The clicked view itself is not needed.
        isBannerVisible.set(false)
    }

    private fun showBrandDetails(brand: ParcelableTripBrand) {
        mutableEvents.value = ConsumableEvent(brand)
    }

    private fun showEarlyTripsAction() {
        // The flag is set before the reload, so the rebuilt list keeps the early trips.
        showEarlyTrips = true
        loadInitialResults()
    }

    /** A nearby connection's cities are looked up; their search follows ([GoToNearbyConnection]). */
    private fun onNearbyConnectionClick(departureStationId: Long, arrivalStationId: Long) {
        // Launched on ioDispatcher in viewModelScope.
        viewModelScope.launch(ioDispatcher) { ProgressFetchCoroutine(this@SearchResultsViewModel, departureStationId, arrivalStationId) }
    }

    companion object {
        @JvmStatic
        fun showTripDetails(
            viewModel: SearchResultsViewModel,
            stops: List<List<TripStop>>,
            lines: List<TripLine>,
            tripDetails: TripDetails,
            fromDeeplink: Boolean,
        ) {
            // Maps each leg's stops and each line with its stations into the route's UI models.
            val stopUiModels = stops.map { leg ->
                leg.map { TripStopUiModel(it.id, it.name, it.time, it.address) }
            }
            val lineUiModels = lines.map { line ->
                val stations = line.stations.map { LineStationUiModel(it.id, it.name, it.time) }
                TripLineUiModel(line.id, line.name, stations)
            }
            val route = TripRouteUiModel(stopUiModels, lineUiModels)
            val title = DateFormatters.bookingDateFormatter.format(viewModel.searchParams.departureDate)
            // Set before the event is posted; onTripDetailsResult clears it again and
            // onTripCardClose waits for that.
            viewModel.showTripCard.set(true)
            viewModel.mutableEvents.value = ConsumableEvent(OpenTripDetails(route, tripDetails, title, fromDeeplink))
        }

        /**
         * marks items which are already been selected in the search result screen
         */
        @JvmStatic
        fun markSelectedItems(
            data: List<Any>,
            cart: Cart,
        ) {
            // All rows are unmarked first. Then each cart key marks the first row with that uid,
            // keys without a row change nothing, and other item kinds, such as notices, are
            // skipped.
            data.filterIsInstance<SearchResultsItemUiModel>().also { list ->
                list.forEach { it.isSelected.set(false) }
                cart.items.keys.forEach { key ->
                    list.firstOrNull {
                        it.searchResultItem.uid == key
                    }?.isSelected?.set(true)
                }
            }
        }
    }
}
