/*
 * Runs one trip search and turns the reply into the search screen's state. invoke sets the
 * progress state and calls searchTrips, which sends the query through a MiscRequest and converts a
 * successful response with the private mapping functions at the end of the file. A SearchSuccess
 * goes to showResults, which fills viewModel.searchFilter with sorted ticket items and per-trip
 * summaries, decides the platform-fee banner, and only then launches loadInitialResults. A
 * SearchError only posts a one-shot event.
 */
package app.search.results

import app.dateformat.DateFormats
import app.featureflag.FeeBannerEuCurrencies.FEE_BANNER_EU_CURRENCIES as FeeBannerCurrencies
import app.featureflag.ShowFeeBanner.SHOW_FEE_BANNER as FeeBannerVariant
import app.country.Coordinates
import datetime.toDateTime
import app.model2.Duration
import app.requests.MiscRequest
import app.result.Error as ApiFailure
import app.result.Success as ApiSuccess
import app.search.model.BannerType
import app.search.model.ParcelableSearchParams as SearchParams
import search.result.Amenity
import search.result.AmenityType
import search.result.GlobalPlatformFees
import search.result.InterconnectionTransfer
import search.result.Link
import search.result.NearbyCity
import search.result.NearbyConnection
import search.result.RemainingCapacity
import search.result.SearchError
import search.result.SearchResult
import search.result.SearchSuccess
import search.result.SearchTrip
import search.result.SearchTripBrand
import search.result.SearchTripStation
import search.result.Ticket
import search.result.TicketAvailability
import app.search.ui.R as SearchUiR
import app.strings.R
import text.combine
import app.theme.R as ThemeR
import app.travel.RouteSummary
import app.travel.SearchResultItem
import transport.type.BrandInfo as TransportType
import transport.type.TransportTypeParser
import de.braberio.network.entity.RemoteCoordinates
import de.braberio.network.entity.RemoteDuration
import de.braberio.network.entity.search.RemoteAmenity
import de.braberio.network.entity.search.RemoteGlobalPlatformFees
import de.braberio.network.entity.search.RemoteInterconnectionTransfer
import de.braberio.network.entity.search.RemoteLink
import de.braberio.network.entity.search.RemoteNearbyCity
import de.braberio.network.entity.search.RemoteNearbyConnection
import de.braberio.network.entity.search.RemoteSearchBrand
import de.braberio.network.entity.search.RemoteSearchTrip
import de.braberio.network.entity.search.RemoteSearchTripStation
import de.braberio.network.entity.search.RemoteTicket
import de.braberio.network.entity.search.SearchTripsResponse
import de.braberio.network.entity.trip.RemoteOperator
import androidx.lifecycle.viewModelScope
import app.event.ConsumableEvent
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the trips for [params] and publishes the results on [viewModel].
 */
class SearchTripsCoroutine(
    private val viewModel: SearchResultsViewModel,
    private val params: SearchParams,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Sets the progress state before the request starts, so the screen shows loading while the
     * search runs. Each outcome either fills the results store or posts the error event.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.set(InfoState.PROGRESS)
        when (val result = searchTrips()) {
            is SearchSuccess -> showResults(result)
            // The screen answers the error with its connection error block (onShowErrorDialog).
            is SearchError -> viewModel.showError.postValue(ConsumableEvent(Unit))
        }
    }

    /**
     * Builds the query for the search request and maps the reply to a SearchResult. The fixed keys
     * are the two city ids, the date in dotted format, the code of the user's stored currency and
     * search_by set to "cities". A success is converted with toSearchSuccess, and a failure
     * becomes a SearchError that carries the error's message.
     */
    private fun searchTrips(): SearchResult {
        val departureDate = DateFormats.dottedDate.format(params.departureDate)
        val passengers = params.productTypes
        val repository = viewModel.searchRepository
        val queryParams = linkedMapOf<String, Any>(
            "from" to params.departureCity.id,
            "to" to params.arrivalCity.id,
            "departure_date" to departureDate,
            "currency" to repository.userCurrency.store.toCurrency().code,
            "search_by" to "cities",
        )
        // Adds one entry per passenger product type with its amount. If two entries share a
        // product type, the later amount overwrites the earlier one in the map.
        queryParams.putAll(passengers.map { it.productType to it.amount })
        val request = MiscRequest<SearchTripsResponse>(
            queryParams,
            repository.remoteApi,
            repository.connectionChecker,
            repository.converterFactory,
            repository.errorStringProvider,
        )
        @Suppress("UNCHECKED_CAST")
        return when (val response = request.execute(request.networkService.searchTrips(request.params as Map<String, Any>))) {
            is ApiSuccess -> (response.data as SearchTripsResponse).toSearchSuccess()
            is ApiFailure -> SearchError(response.error.message())
        }
    }

    /**
     * Writes every result into the shared filter store. isLoaded is set only after the store
     * fields are filled, and loadInitialResults is launched last, so it reads a complete store.
     */
    private fun showResults(result: SearchSuccess) {
        val store = viewModel.searchFilter
        val trips = result.searchTrips
        val items = mutableListOf<SearchResultItem>()
        // The next available date and the nearby connections are stored as given, and either may
        // be null.
        store.nextAvailableDeparture = result.availableDepartureDate
        store.nearbyConnections = result.availableNearbyConnections
        // Each ticket becomes its own item carrying its trip's departure and arrival stations, so
        // a trip with 3 tickets adds 3 items.
        for (trip in trips) {
            items.addAll(trip.tickets.map { SearchResultItem(trip.departure, trip.arrival, it) })
        }
        // Sorts the items across all trips by ticket departure in epoch seconds. The sort is
        // stable, so tickets that leave in the same second keep the order of their trips.
        items.sortWith(compareBy { it.ticket.departure.epochSecond })
        store.allResults = items
        // routeSummaries is a list owned by the store. It is cleared first so that a repeated
        // search replaces the old summaries instead of adding to them.
        val summaries = store.routeSummaries
        summaries.clear()
        summaries.addAll(
            trips.map { trip ->
                val soldOut = trip.tickets.count { it.status == TicketAvailability.FULL }
                // Available is total minus sold out, so a trip with 5 tickets, 2 of them FULL,
                // gives RouteSummary(3, 2, departure uuid, arrival uuid).
                RouteSummary(trip.tickets.size - soldOut, soldOut, trip.departure.stationUuid, trip.arrival.stationUuid)
            }
        )
        val platformFeeIncluded = result.showPriceWithPlatformFee
        store.platformFeeIncluded = platformFeeIncluded
        store.isLoaded = true

        // True when any ticket is served by trains only.
        viewModel.hasTrainOnlyTrips.set(
            result.searchTrips.any { trip ->
                trip.tickets.any { ticket ->
                    Regex("#").split(ticket.transferTypeKey)
                        .map { TransportTypeParser.parseTransportType(it) }
                        .all { it == TransportType.TRAIN }
                }
            }
        )

        // The banner is considered only when fees are present and prices do not already include
        // the platform fee. Every other path hides it.
        val banner = viewModel.banner
        val bannerVisible = banner.isVisible
        val fees = result.globalPlatformFees
        if (!fees.isNullOrEmpty() && !platformFeeIncluded) {
            // Uses the first fee whose A/B test flag is null or blank. If there is no such fee,
            // the amount is null and the banner is hidden.
            val fee = fees.firstOrNull { it.abTestFlag.isNullOrBlank() }
            // The fee amount is parsed from text. Text that cannot be parsed, zero or a negative
            // amount all hide the banner, so "0.99" shows it and "0" does not.
            val amount = fee?.feeAmount?.toBigDecimalOrNull()
            if (amount != null && amount > BigDecimal.ZERO) {
                val currencyConfig = viewModel.searchRepository
                val currenciesJson = banner.remoteConfig.getString(FeeBannerCurrencies)
                // The remote config value is read as a JSON list of currency codes. Any parsing
                // failure gives an empty list, which leads to the white banner.
                val currencies: List<String> = try {
                    viewModel.serializer.listFromJson(String::class.java, currenciesJson)
                } catch (e: Exception) {
                    emptyList()
                }
                // Currencies listed in the remote config get the blue banner, all others the white one.
                val showBlueBanner = currencies.contains(currencyConfig.userCurrency.store.toCurrency().code)
                val priceFormatter = banner.priceFormatter
                val strings = banner.strings
                if (showBlueBanner) {
                    // The remote variant number is compared with the separate-price banner type.
                    // The result is stored in the observable flag and then read back to choose the
                    // layout.
                    val variant = banner.remoteConfig.getLong(FeeBannerVariant)
                    val separatePrice = banner.isSeparatePriceVariant
                    separatePrice.set(variant == BannerType.BANNER_WITH_SEPARATE_PRICE.type)
                    if (separatePrice.get()) {
                        // Passes the title and the formatted price as two separate arguments, with
                        // no third or fourth argument.
                        banner.show(
                            strings.getStringResource(R.string.search_platform_fee_blue_banner_separate_variant_title),
                            priceFormatter.format(amount).toString(),
                            null,
                            null,
                        )
                    } else {
                        // The same formatted price is embedded in the title string and also
                        // combined with it.
                        val price = priceFormatter.format(amount).toString()
                        banner.show(
                            price.combine(strings.getFormattedString(R.string.search_platform_fee_blue_banner_title, price)),
                            null,
                            null,
                            null,
                        )
                    }
                } else {
                    // Builds the text the same way as the blue banner without separate price, and
                    // adds a colour and the outlined background as the third and fourth arguments.
                    val price = priceFormatter.format(amount).toString()
                    banner.show(
                        price.combine(strings.getFormattedString(R.string.search_platform_fee_white_banner_title, price)),
                        null,
                        ThemeR.color.flix_on_primary,
                        SearchUiR.drawable.bg_outlined,
                    )
                }
            } else {
                // A missing or non-positive fee amount hides the banner.
                bannerVisible.set(false)
            }
        } else {
            // No fees, or prices that already include the fee, hide the banner.
            bannerVisible.set(false)
        }
        // Runs on the view model's scope with the main dispatcher and is not awaited, so
        // showResults returns before loadInitialResults runs.
        viewModel.viewModelScope.launch(viewModel.mainDispatcher) { viewModel.loadInitialResults() }
    }
}

/**
 * Nullable fee and nearby lists stay null and are copied into ArrayLists only when present. Null
 * brands become an empty map, so every trip can still look up brands. The next departure date is
 * parsed only when present.
 */
private fun SearchTripsResponse.toSearchSuccess(): SearchSuccess {
    val fees = globalPlatformFees?.map { it.toPlatformFees() }
    val brandsById: Map<String, RemoteSearchBrand> = brands ?: emptyMap()
    val searchTrips = trips.map { it.toSearchTrip(brandsById) }
    val nextDate = availableDepartureDate?.let { it.toDateTime() }
    val nearby = availableNearbyCities?.map { it.toNearbyConnection() }
    return SearchSuccess(showPriceWithPlatformFee, fees?.let { ArrayList(it) }, ArrayList(searchTrips), nextDate, nearby?.let { ArrayList(it) })
}

private fun RemoteGlobalPlatformFees.toPlatformFees(): GlobalPlatformFees =
    GlobalPlatformFees(feeAmount, abTestFlag, abTestFlagValue)

/**
 * Converts the stations, tickets and links, keeping the order of the response. The brand map is
 * passed down for the ticket lookups.
 */
private fun RemoteSearchTrip.toSearchTrip(brands: Map<String, RemoteSearchBrand>): SearchTrip {
    val departureStation = from.toStation()
    val arrivalStation = to.toStation()
    val ticketList = items.map { it.toTicket(brands) }
    val linkList = links.map { it.toLink() }
    return SearchTrip(departureStation, arrivalStation, ticketList, linkList)
}

private fun RemoteSearchTripStation.toStation(): SearchTripStation =
    SearchTripStation(uuid, name, fullAddress, location.toCoordinates(), warning)

private fun RemoteCoordinates.toCoordinates(): Coordinates = Coordinates(latitude, longitude)

private fun RemoteDuration.toDuration(): Duration = Duration(hour, minutes)

/**
 * Converts one ticket. A null remaining capacity stays null, the nested segment warnings are
 * flattened into one list, and the brand ids are resolved against the shared map.
 */
private fun RemoteTicket.toTicket(brands: Map<String, RemoteSearchBrand>): Ticket {
    val departureTime = departure.toDateTime()
    val arrivalTime = arrival.toDateTime()
    val ticketDuration = duration.toDuration()
    val transfers = interconnectionTransfers.map { it.toTransfer() }
    // Each remote capacity level maps to the level with the same name.
    val capacity = when (remainingCapacity) {
        null -> null
        RemoteTicket.RemainingCapacity.LOW -> RemainingCapacity.LOW
        RemoteTicket.RemainingCapacity.MEDIUM -> RemainingCapacity.MEDIUM
        RemoteTicket.RemainingCapacity.HIGH -> RemainingCapacity.HIGH
    }
    // Only the operators' labels are kept.
    val ticketOperators = operatedBy.map { it.toOperator() }
    // The legs' amenity groups are joined into the ticket's one list.
    val ticketAmenities = amenities.flatMap { group -> group.map { it.toAmenity() } }
    // Brand ids that are not in brands are left out. Null brands gives an empty list.
    val ticketBrands = this.brands?.mapNotNull { brandId ->
        brands[brandId]?.let {
            SearchTripBrand(it.colorLight, it.description, it.images, it.logo, it.name, it.type)
        }
    } ?: emptyList()
    // Converted with toTicketAvailability, which showResults uses to count FULL tickets as sold
    // out.
    val ticketAvailability = status.toTicketAvailability()
    return Ticket(
        uid,
        departureTime,
        arrivalTime,
        ticketDuration,
        priceTotalSum,
        priceTotalSumWithPlatformFee,
        priceAverage,
        priceAverageWithPlatformFee,
        transferType,
        ArrayList(transfers),
        infoMessage,
        infoTitle,
        infoTitleHint,
        salesRestriction,
        type,
        transferTypeKey,
        capacity,
        ArrayList(ticketOperators),
        isMarketplace,
        ArrayList(ticketAmenities),
        segmentWarnings.flatten(),
        brands = ticketBrands,
        status = ticketAvailability,
    )
}

/**
 * The arrival and departure times are parsed and the duration is converted for each transfer.
 */
private fun RemoteInterconnectionTransfer.toTransfer(): InterconnectionTransfer =
    InterconnectionTransfer(arrival.toDateTime(), departure.toDateTime(), duration.toDuration(), stationName)

/**
 * Gives the operator's label.
 */
private fun RemoteOperator.toOperator(): String = label

/**
 * Keeps the label and maps the type through toAmenityType.
 */
private fun RemoteAmenity.toAmenity(): Amenity = Amenity(type.toAmenityType(), label)

/**
 * A one-to-one mapping by name. The when has no else branch, so a new remote constant stops this
 * from compiling until it is mapped here.
 */
private fun RemoteAmenity.AmenityType.toAmenityType(): AmenityType = when (this) {
    RemoteAmenity.AmenityType.AIR_CONDITION -> AmenityType.AIR_CONDITION
    RemoteAmenity.AmenityType.BIKES -> AmenityType.BIKES
    RemoteAmenity.AmenityType.ONBOARD_ENTERTAINMENT -> AmenityType.ONBOARD_ENTERTAINMENT
    RemoteAmenity.AmenityType.PETS -> AmenityType.PETS
    RemoteAmenity.AmenityType.POWER_SOCKETS -> AmenityType.POWER_SOCKETS
    RemoteAmenity.AmenityType.SNACKS_DRINKS -> AmenityType.SNACKS_DRINKS
    RemoteAmenity.AmenityType.TOILET -> AmenityType.TOILET
    RemoteAmenity.AmenityType.USB -> AmenityType.USB
    RemoteAmenity.AmenityType.WIFI -> AmenityType.WIFI
    RemoteAmenity.AmenityType.DISINFECTED -> AmenityType.DISINFECTED
    RemoteAmenity.AmenityType.STEWARDS -> AmenityType.STEWARDS
    RemoteAmenity.AmenityType.UNSUPPORTED -> AmenityType.UNSUPPORTED
}

/**
 * Full becomes FULL, and the other two map by name. As with amenities, the when has no else
 * branch.
 */
private fun RemoteTicket.TicketStatus.toTicketAvailability(): TicketAvailability = when (this) {
    RemoteTicket.TicketStatus.Full -> TicketAvailability.FULL
    RemoteTicket.TicketStatus.AVAILABLE -> TicketAvailability.AVAILABLE
    RemoteTicket.TicketStatus.PARTIALLY -> TicketAvailability.PARTIALLY
}

/**
 * Copies href and rel unchanged.
 */
private fun RemoteLink.toLink(): Link = Link(href, rel)

/**
 * Converts both cities and keeps the searchResult value as it is.
 */
private fun RemoteNearbyConnection.toNearbyConnection(): NearbyConnection =
    NearbyConnection(from.toNearbyCity(), to.toNearbyCity(), searchResult)

/**
 * Copies id, name and distance unchanged.
 */
private fun RemoteNearbyCity.toNearbyCity(): NearbyCity = NearbyCity(id, name, distance)
