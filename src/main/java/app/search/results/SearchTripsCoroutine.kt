package app.search.results

import app.dateformat.DateFormats
import app.featureflag.FeeBannerCurrencies
import app.featureflag.FeeBannerVariant
import app.country.Coordinates
import app.mapping.toDateTime
import app.model2.Duration
import app.model2.Operator
import app.passengers.passengerCounts
import app.requests.SearchTripsRequest
import app.result.ApiFailure
import app.result.ApiSuccess
import app.search.model.BannerType
import app.search.model.SearchParams
import search.result.Amenity
import search.result.AmenityType
import search.result.GlobalPlatformFees
import search.result.InterconnectionTransfer
import search.result.Link
import search.result.NearbyCity
import search.result.NearbyConnection
import app.search.result.RemainingCapacity
import search.result.SearchError
import search.result.SearchResult
import search.result.SearchSuccess
import app.search.result.SearchTrip
import search.result.SearchTripBrand
import search.result.SearchTripStation
import search.result.Ticket
import search.result.TicketAvailability
import app.search.ui.R as SearchUiR
import app.strings.R
import app.text.boldPart
import app.theme.R as ThemeR
import app.travel.RouteSummary
import app.travel.SearchResultItem
import app.travel.TransportType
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
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the trips for [params] and publishes the results on [viewModel].
 */
class SearchTripsCoroutine(
    private val viewModel: SearchResultsViewModel,
    private val params: SearchParams,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // PROGRESS is set before the request so the screen shows loading while searchTrips runs.
        viewModel.screenState.set(ScreenState.PROGRESS)
        when (val result = searchTrips()) {
            is SearchSuccess -> showResults(result)
            is SearchError -> viewModel.screenState.set(ScreenState.ERROR)
        }
    }

    private fun searchTrips(): SearchResult {
        val departureDate = DateFormats.API_DATE.format(params.date)
        val passengers = passengerCounts(params.passengers)
        val repository = viewModel.searchTripsUseCase.repository
        val queryParams = mutableMapOf<String, Any>(
            "from" to params.departureCity.id,
            "to" to params.arrivalCity.id,
            "departure_date" to departureDate,
            "currency" to repository.currencyRepository.settings.getCurrency().code,
            "search_by" to "cities",
        )
        // Passenger counts go in as extra query entries keyed by passenger type. A type that
        // equals an earlier key would overwrite that entry.
        queryParams.putAll(passengers.map { it.type to it.count })
        val request = SearchTripsRequest(
            queryParams,
            repository.httpClient,
            repository.headersProvider,
            repository.json,
            repository.errorMapper,
        )
        // A failed call becomes a SearchError carrying the error message, and invoke turns that
        // into the ERROR state.
        return when (val response = request.execute(request.service.searchTrips(request.queryParams))) {
            is ApiSuccess -> (response.body as SearchTripsResponse).toSearchSuccess()
            is ApiFailure -> SearchError(response.error.message())
        }
    }

    private fun showResults(result: SearchSuccess) {
        val store = viewModel.resultsStore
        val trips = result.trips
        val items = store.allItems
        items.clear()
        store.nextAvailableDate = result.nextAvailableDate
        store.nearbyConnections = result.nearbyConnections
        for (trip in trips) {
            // Each ticket becomes one item that carries its trip's stations. For example, trips
            // with 3 and 2 tickets give 5 items.
            items.addAll(trip.tickets.map { SearchResultItem(trip.departure, trip.arrival, it) })
        }
        // Items from all trips are ordered together by ticket departure, so tickets from different
        // trips can interleave. The sort is stable, so equal departures keep their trip order.
        items.sortWith(compareBy { it.ticket.departure })
        store.displayedItems = items
        val summaries = store.routeSummaries
        summaries.clear()
        summaries.addAll(
            trips.map { trip ->
                val soldOut = trip.tickets.count { it.isSoldOut }
                // Available equals total minus sold out. A trip with 5 tickets, 2 of them sold
                // out, gives RouteSummary(3, 2, ...).
                RouteSummary(trip.tickets.size - soldOut, soldOut, trip.departure.id, trip.arrival.id)
            }
        )
        val platformFeeIncluded = result.platformFeeIncluded
        store.platformFeeIncluded = platformFeeIncluded
        // This is set only after the items, summaries and fee flag are in the store.
        store.isLoaded = true

        // True when any ticket is served by trains only.
        viewModel.hasTrainOnlyTrips.set(
            result.trips.any { trip ->
                trip.tickets.any { ticket ->
                    Regex("#").split(ticket.transportTypes)
                        .map { TransportType.fromValue(it) }
                        .all { it == TransportType.TRAIN }
                }
            }
        )

        val banner = viewModel.platformFeeBanner
        val bannerVisible = banner.isVisible
        val fees = result.platformFees
        if (!fees.isNullOrEmpty() && !platformFeeIncluded) {
            // Only the first fee with a null or blank type is used. Typed fees are ignored here.
            val fee = fees.firstOrNull { it.type.isNullOrBlank() }
            val amount = fee?.amount?.toBigDecimalOrNull()
            // An amount that is missing, not numeric, zero or negative hides the banner.
            if (amount != null && amount > BigDecimal.ZERO) {
                val currencyConfig = banner.currencyConfig
                val currenciesJson = currencyConfig.remoteConfig.getString(FeeBannerCurrencies)
                // If the remote currency list does not parse, no currency gets the blue banner, so
                // the white one is shown.
                val currencies: List<String> = try {
                    currencyConfig.jsonParser.parseList(String::class.java, currenciesJson)
                } catch (e: Exception) {
                    emptyList()
                }
                // Currencies listed in the remote config get the blue banner, all others the white one.
                val showBlueBanner = currencies.contains(currencyConfig.currencyRepository.settings.getCurrency().code)
                val priceFormatter = banner.priceFormatter
                val strings = banner.strings
                if (showBlueBanner) {
                    val variant = banner.remoteConfig.getLong(FeeBannerVariant)
                    val separatePrice = banner.isSeparatePriceVariant
                    // The flag is written before it is read on the next line. It is true only when
                    // the remote variant equals the separate-price type.
                    separatePrice.set(variant == BannerType.BANNER_WITH_SEPARATE_PRICE.type)
                    // In the separate-price variant, title and formatted price are passed as two
                    // arguments. Otherwise the price is bolded inside the title text.
                    if (separatePrice.get()) {
                        banner.show(
                            strings.getString(R.string.search_platform_fee_blue_banner_separate_variant_title),
                            priceFormatter.format(amount).toString(),
                            null,
                            null,
                        )
                    } else {
                        val price = priceFormatter.format(amount).toString()
                        banner.show(
                            boldPart(price, strings.getString(R.string.search_platform_fee_blue_banner_title, price)),
                            null,
                            null,
                            null,
                        )
                    }
                } else {
                    val price = priceFormatter.format(amount).toString()
                    // The white banner is the only one given a text color and an outlined
                    // background.
                    banner.show(
                        boldPart(price, strings.getString(R.string.search_platform_fee_white_banner_title, price)),
                        null,
                        ThemeR.color.flix_on_primary,
                        SearchUiR.drawable.bg_outlined,
                    )
                }
            } else {
                bannerVisible.set(false)
            }
        } else {
            bannerVisible.set(false)
        }
        // Called last, so it sees the filled store and the final banner state.
        viewModel.updateResults()
    }
}

private fun SearchTripsResponse.toSearchSuccess(): SearchSuccess {
    val fees = platformFees?.map { it.toPlatformFees() }
    // Without a brands map every brand lookup misses.
    val brandsById: Map<String, RemoteSearchBrand> = brands ?: emptyMap()
    val searchTrips = trips.map { it.toSearchTrip(brandsById) }
    // The next available date is optional and stays null when absent.
    val nextDate = nextAvailableDate?.let { it.toDateTime() }
    val nearby = nearbyConnections?.map { it.toNearbyConnection() }
    return SearchSuccess(platformFeeIncluded, fees, searchTrips, nextDate, nearby)
}

private fun RemoteGlobalPlatformFees.toPlatformFees(): GlobalPlatformFees =
    GlobalPlatformFees(amount, type, label)

private fun RemoteSearchTrip.toSearchTrip(brands: Map<String, RemoteSearchBrand>): SearchTrip {
    val departureStation = departure.toStation()
    val arrivalStation = arrival.toStation()
    val ticketList = tickets.map { it.toTicket(brands) }
    val linkList = links.map { it.toLink() }
    return SearchTrip(departureStation, arrivalStation, ticketList, linkList)
}

private fun RemoteSearchTripStation.toStation(): SearchTripStation =
    SearchTripStation(id, name, cityName, coordinates.toCoordinates(), timeZone)

private fun RemoteCoordinates.toCoordinates(): Coordinates = Coordinates(latitude, longitude)

private fun RemoteDuration.toDuration(): Duration = Duration(hours, minutes)

private fun RemoteTicket.toTicket(brands: Map<String, RemoteSearchBrand>): Ticket {
    val departureTime = departure.toDateTime()
    val arrivalTime = arrival.toDateTime()
    val ticketDuration = duration.toDuration()
    val transfers = interconnectionTransfers.map { it.toTransfer() }
    // A missing capacity stays null rather than taking a default level.
    val capacity = when (remainingCapacity) {
        null -> null
        RemoteTicket.RemainingCapacity.LOW -> RemainingCapacity.LOW
        RemoteTicket.RemainingCapacity.MEDIUM -> RemainingCapacity.MEDIUM
        RemoteTicket.RemainingCapacity.HIGH -> RemainingCapacity.HIGH
    }
    val ticketOperators = operators.map { it.toOperator() }
    // Amenities keep their grouping: one mapped list per remote group.
    val ticketAmenities = amenities.map { group -> group.map { it.toAmenity() } }
    // This keeps one entry per brand id, with null where the id is not in brands. Null brandIds
    // gives an empty list.
    val ticketBrands = brandIds?.map { brandId ->
        brands[brandId]?.let {
            SearchTripBrand(it.id, it.name, it.features, it.logoUrl, it.primaryColor, it.secondaryColor)
        }
    } ?: emptyList()
    val ticketAvailability = availability.toTicketAvailability()
    return Ticket(
        id,
        departureTime,
        arrivalTime,
        ticketDuration,
        priceTotal,
        priceAverage,
        priceOriginal,
        platformFee,
        currency,
        transfers,
        status,
        legType,
        message,
        isSoldOut,
        tripType,
        productType,
        capacity,
        ticketOperators,
        messages,
        ticketAmenities,
        warnings,
        ticketBrands,
        ticketAvailability,
    )
}

private fun RemoteInterconnectionTransfer.toTransfer(): InterconnectionTransfer =
    InterconnectionTransfer(arrival.toDateTime(), departure.toDateTime(), duration.toDuration(), stationName)

private fun RemoteOperator.toOperator(): Operator = Operator(name)

private fun RemoteAmenity.toAmenity(): Amenity = Amenity(type.toAmenityType(), description)

/**
 * The when has no else branch, so a new remote amenity type fails compilation until it is mapped
 * here.
 */
private fun RemoteAmenity.Type.toAmenityType(): AmenityType = when (this) {
    RemoteAmenity.Type.AIR_CONDITION -> AmenityType.AIR_CONDITION
    RemoteAmenity.Type.BIKES -> AmenityType.BIKES
    RemoteAmenity.Type.ONBOARD_ENTERTAINMENT -> AmenityType.ONBOARD_ENTERTAINMENT
    RemoteAmenity.Type.PETS -> AmenityType.PETS
    RemoteAmenity.Type.POWER_SOCKETS -> AmenityType.POWER_SOCKETS
    RemoteAmenity.Type.SNACKS_DRINKS -> AmenityType.SNACKS_DRINKS
    RemoteAmenity.Type.TOILET -> AmenityType.TOILET
    RemoteAmenity.Type.USB -> AmenityType.USB
    RemoteAmenity.Type.WIFI -> AmenityType.WIFI
    RemoteAmenity.Type.DISINFECTED -> AmenityType.DISINFECTED
    RemoteAmenity.Type.STEWARDS -> AmenityType.STEWARDS
    RemoteAmenity.Type.UNSUPPORTED -> AmenityType.UNSUPPORTED
}

/**
 * The when has no else branch, so a new availability value must be mapped here before this
 * compiles.
 */
private fun RemoteTicket.Availability.toTicketAvailability(): TicketAvailability = when (this) {
    RemoteTicket.Availability.Full -> TicketAvailability.FULL
    RemoteTicket.Availability.AVAILABLE -> TicketAvailability.AVAILABLE
    RemoteTicket.Availability.PARTIALLY -> TicketAvailability.PARTIALLY
}

private fun RemoteLink.toLink(): Link = Link(rel, href)

private fun RemoteNearbyConnection.toNearbyConnection(): NearbyConnection =
    NearbyConnection(from.toNearbyCity(), to.toNearbyCity(), tripCount)

private fun RemoteNearbyCity.toNearbyCity(): NearbyCity = NearbyCity(id, name, distance)
