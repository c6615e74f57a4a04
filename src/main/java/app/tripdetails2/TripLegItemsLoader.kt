/*
 * Turns one ordered trip into the flat list of rows the trip details screen shows, and publishes
 * that list on the shared TripDetailsState. TripLegItemsLoader takes the string resolver, remote
 * config and leg factories from the state's item view model. It builds each leg row through
 * createTripLegUiModel and openFinishPayment, and inserts transfer rows and day-change rows
 * between the legs. Leg number N reads platform data at index N-1 of the optional seat map info
 * and warning N-1 of the trip's segment warnings, so both lists must be in leg order. The finished
 * list is set on the state's LiveData on the main dispatcher, and then two flags on the same state
 * are set.
 */
package app.tripdetails2

import app.checkout5.CheckoutUtils
import app.featureflag.EnableOperators.ENABLE_OPERATORS as EnableOperators
import app.featureflag.EnableTicketBrands.ENABLE_TICKET_BRANDS as EnableTicketBrands
import app.orders.TripDurationFormatterHolder
import app.orders.model.OrderTrip
import app.orders.model.OrderTripStation
import app.resource.ids.StringResources
import app.station3.StationType
import app.trip.TripInfo
import app.util.mappers.ModelMappers
import formatting.BookingDateConstants as DateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import search.result.Carrier

/**
 * All inputs are fixed at construction and invoke reads them once, so a different trip or order
 * needs a new instance. When seatMapInfo is null, every planned and live platform passed to the
 * leg models is null.
 */
internal class TripLegItemsLoader(
    private val stateIndex: TripDetailsState,
    private val orderRebookingUrl: String,
    private val trip: OrderTrip,
    private val isRebookable: Boolean,
    private val seatMapInfo: TripInfo?,
    private val carriers: List<Carrier>,
    private val orderNumber: String,
    private val orderReference: String,
) {

    /**
     * List construction runs on whatever dispatcher the caller uses; only the LiveData assignment
     * at the end switches to the main dispatcher.
     */
    suspend operator fun invoke(viewModelScope: CoroutineScope) {

        // The item view model acts as the leg factory: its tripLegUiModelFactory,
        // createTripLegUiModel and the three open callbacks build every leg row below.
        val legsModelFactory = stateIndex.getTripDetailsItemUiModels
        // Inside run, the factory's members resolve without a prefix; the block's last expression,
        // a list in both branches, becomes the rows that are published.
        val tripDetailsListItems: List<Any> = legsModelFactory.run {
            // These locals hold the factory members and constructor fields that the branches below
            // read many times.
            val remoteConfig = getRemoteConfig
            val stringResolver = getStringFromResId
            val transferItemFactory = tripTransferUiModelFactory
            val tripInfo = seatMapInfo
            val orderUrl = orderRebookingUrl
            val tripEntity = trip
            val carrierMap = carriers
            val orderNo = orderNumber
            val orderRef = orderReference
            when {
                // With no transfers there is one leg, from the trip's departure station to its
                // arrival station, with a null title, marked as the last segment.
                tripEntity.transfers.isEmpty() -> { // direct connection
                    // The seat map's first leg supplies the platforms: its first stop gives the
                    // departure platform and its last stop the arrival platform. A missing leg or
                    // stop leaves them null.
                    val legInfo = tripInfo?.legs?.firstOrNull()
                    val departurePlatform = legInfo?.stops?.firstOrNull()
                    val arrivalPlatform = legInfo?.stops?.lastOrNull()
                    // A single row: this branch adds no transfer or day-change rows, even when the
                    // arrival falls on a later day than the departure.
                    listOf(
                        tripLegUiModelFactory.openFinishPayment(
                            uiModel = createTripLegUiModel(
                                orderNo,
                                tripEntity.rideUuid,
                                null,
                                ModelMappers.formatDepartureTime(tripEntity.departure),
                                tripEntity.departure,
                                tripEntity.departureStation,
                                CheckoutUtils.formatDepartureTrip(
                                    tripEntity.departure, tripEntity.arrival
                                ),
                                tripEntity.arrivalStation,
                                tripEntity.line,
                                tripEntity.transferType,
                                tripEntity.passengers.size,
                                tripEntity.seatsRelations,
                                getIdsBetweenStations(
                                    carrierMap,
                                    tripEntity.departureStation,
                                    tripEntity.arrivalStation
                                ),
                                isRebookable,
                                tripEntity.segmentWarnings.firstOrNull(),
                                StationType.DEPARTURE_STATION,
                                departurePlatform?.plannedPlatform?.departure,
                                arrivalPlatform?.plannedPlatform?.arrival,
                                departurePlatform?.livePlatform?.departure,
                                arrivalPlatform?.livePlatform?.arrival,
                            ),
                            orderUrl = orderUrl,
                            orderReference = orderRef,
                            isLastSegment = true,
                            isTicketsEnabled = remoteConfig.isEnabled(EnableTicketBrands),
                            isOperatorsEnabled = remoteConfig.isEnabled(EnableOperators),
                            legsModelFactory::openStationNavigation,
                            legsModelFactory::openBrandDetails,
                            legsModelFactory::openSeatMap
                        )
                    )

                }
                else -> { // have transfer connections
                    // Rows in display order: a leg row, the transfer row for the station where it
                    // ends, and a date row when the day changes. The arrival leg and an optional
                    // arrival-date row close the list.
                    val items = ArrayList<Any>()
                    // departure leg
                    val isTicketsEnabled = remoteConfig.isEnabled(EnableTicketBrands)
                    // The first transfer ends leg 1, so its station is that leg's destination and
                    // its arrival time the leg's arrival time. first() cannot throw here because
                    // this branch runs only for a non-empty list.
                    val transferInfo = tripEntity.transfers.first()
                    // Leg 1 reads seat map leg 0 for its platforms, matching index 0 of the
                    // segment warnings.
                    val departureLeg = tripInfo?.legs?.firstOrNull()
                    val departurePlatform = departureLeg?.stops?.firstOrNull()
                    val arrivalPlatform = departureLeg?.stops?.lastOrNull()
                    items.add(
                        tripLegUiModelFactory.openFinishPayment(
                            uiModel = createTripLegUiModel(
                                orderNo,
                                tripEntity.rideUuid,
                                stringResolver.getFormattedString(
                                    StringResources.ticket_details_trip_leg_title,
                                    1
                                ),
                                ModelMappers.formatDepartureTime(tripEntity.departure),
                                tripEntity.departure,
                                tripEntity.departureStation,
                                CheckoutUtils.formatDepartureTrip(
                                    tripEntity.departure,
                                    transferInfo.arrival
                                ),
                                transferInfo.station,
                                tripEntity.line,
                                tripEntity.transferType,
                                tripEntity.passengers.size,
                                tripEntity.seatsRelations,
                                getIdsBetweenStations(
                                    carrierMap,
                                    tripEntity.departureStation,
                                    transferInfo.station
                                ),
                                isRebookable,
                                tripEntity.segmentWarnings.getOrNull(0),
                                StationType.DEPARTURE_STATION,
                                departurePlatform?.plannedPlatform?.departure,
                                arrivalPlatform?.plannedPlatform?.arrival,
                                departurePlatform?.livePlatform?.departure,
                                arrivalPlatform?.livePlatform?.arrival,
                            ),
                            orderUrl = orderUrl,
                            orderReference = orderRef,
                            isLastSegment = false,
                            isTicketsEnabled = isTicketsEnabled,
                            isOperatorsEnabled = remoteConfig.isEnabled(EnableOperators),
                            legsModelFactory::openStationNavigation,
                            legsModelFactory::openBrandDetails,
                            legsModelFactory::openSeatMap
                        )
                    )
                    // Transfer row for the first change station, given a duration formatter built
                    // from the resolver's context and the component's duration formatter provider.
                    items.add(
                        TripLegItem(
                            transferInfo,
                            TripDurationFormatterHolder(stringResolver.context, transferItemFactory.component.durationFormatterProvider.get())
                        )
                    )
                    // A date row, formatted with transferTimeFormatter, is added only when the
                    // first transfer's arrival is on a different day from the trip's departure.
                    if (!ModelMappers.isSameDayDateTime(tripEntity.departure, transferInfo.arrival)) {
                        items.add(
                            TripLegListItem(
                                tripLegUuid = ModelMappers.formatDateTime(
                                    transferInfo.arrival,
                                    DateTime.transferTimeFormatter
                                ),
                                getStringFromResId = stringResolver
                            )
                        )
                    }

                    // Transfer legs
                    var transferCounter = 1
                    // Each consecutive pair of transfers forms one middle leg, from the first
                    // station of the pair to the second. With n transfers this runs n-1 times;
                    // with a single transfer it does not run and transferCounter stays 1. Example
                    // with transfers A, B, C: leg A to B at counter 2, then leg B to C at counter
                    // 3.
                    tripEntity.transfers.zipWithNext().forEach { (transferStation, nextTransferStation) ->
                        transferCounter++
                        val transferLeg = tripInfo?.legs?.getOrNull(transferCounter - 1)
                        // The seat map leg at index transferCounter - 1 supplies the platforms:
                        // its first stop for this leg's departure and its last stop for its
                        // arrival.
                        val transferDeparturePlatform = transferLeg?.stops?.firstOrNull()
                        val transferArrivalPlatform = transferLeg?.stops?.lastOrNull()
                        // A middle leg takes its line and transfer type from the transfer where it
                        // starts, and its departure station from mapDepartureStation with that
                        // transfer's message. Both of its times come from formatDepartureTrip,
                        // measured against the trip's own departure.
                        items.add(
                            tripLegUiModelFactory.openFinishPayment(
                                uiModel = createTripLegUiModel(
                                    orderNo,
                                    transferStation.rideUuid,
                                    stringResolver.getFormattedString(
                                        StringResources.ticket_details_trip_leg_title,
                                        transferCounter
                                    ),
                                    CheckoutUtils.formatDepartureTrip(
                                        tripEntity.departure,
                                        transferStation.departure
                                    ),
                                    tripEntity.departure,
                                    OrderTripStation.mapDepartureStation(
                                        transferStation.station,
                                        transferStation.message
                                    ),
                                    CheckoutUtils.formatDepartureTrip(
                                        tripEntity.departure,
                                        nextTransferStation.arrival
                                    ),
                                    nextTransferStation.station,
                                    transferStation.line,
                                    transferStation.transferType,
                                    tripEntity.passengers.size,
                                    tripEntity.seatsRelations,
                                    getIdsBetweenStations(
                                        carrierMap,
                                        transferStation.station,
                                        nextTransferStation.station
                                    ),
                                    isRebookable,
                                    tripEntity.segmentWarnings.getOrNull(transferCounter - 1),
                                    StationType.TRANSFER_STATION,
                                    transferDeparturePlatform?.plannedPlatform?.departure,
                                    transferArrivalPlatform?.plannedPlatform?.arrival,
                                    transferDeparturePlatform?.livePlatform?.departure,
                                    transferArrivalPlatform?.livePlatform?.arrival,
                                ),
                                orderUrl = orderUrl,
                                orderReference = orderRef,
                                isLastSegment = false,
                                isTicketsEnabled = isTicketsEnabled,
                                isOperatorsEnabled = remoteConfig.isEnabled(EnableOperators),
                                legsModelFactory::openStationNavigation,
                                legsModelFactory::openBrandDetails,
                                legsModelFactory::openSeatMap
                            )
                        )
                        // Transfer row for the station where this middle leg ends. Every transfer
                        // station gets exactly one row: the first one after leg 1, the others
                        // here.
                        items.add(
                            TripLegItem(
                                nextTransferStation,
                                TripDurationFormatterHolder(stringResolver.context, transferItemFactory.component.durationFormatterProvider.get())
                            )
                        )
                        // This check compares the leg's own departure with the next transfer's
                        // arrival, not with the trip's departure, so the date row marks a day
                        // change inside this leg.
                        if (!ModelMappers.isSameDayDateTime(
                                transferStation.departure,
                                nextTransferStation.arrival
                            )
                        ) {
                            // The same transferTimeFormatter date row as after leg 1, built from
                            // the next transfer's arrival.
                            items.add(
                                TripLegListItem(
                                    tripLegUuid = ModelMappers.formatDateTime(
                                        nextTransferStation.arrival,
                                        DateTime.transferTimeFormatter
                                    ),
                                    getStringFromResId = stringResolver
                                )
                            )
                        }
                    }

                    // arrival leg
                    val lastTransferLeg = tripEntity.transfers.last()
                    // After the loop, transferCounter equals the number of transfers, so the
                    // arrival leg reads the seat map leg and warning at that index. With transfers
                    // A, B, C that is index 3, the fourth leg.
                    val arrivalLegInfo = tripInfo?.legs?.getOrNull(transferCounter)
                    val arrivalDeparturePlatform = arrivalLegInfo?.stops?.firstOrNull()
                    val arrivalArrivalPlatform = arrivalLegInfo?.stops?.lastOrNull()
                    // The arrival leg runs from the last transfer station to the trip's arrival
                    // station and takes the arrival title with transferCounter + 1 (4 with three
                    // transfers). It is the only leg in this branch marked as the last segment.
                    items.add(
                        tripLegUiModelFactory.openFinishPayment(
                            uiModel = createTripLegUiModel(
                                orderNo,
                                lastTransferLeg.rideUuid,
                                stringResolver.getFormattedString(
                                    StringResources.ticket_details_arrival_trip_leg_title,
                                    transferCounter + 1
                                ),
                                CheckoutUtils.formatDepartureTrip(tripEntity.departure, lastTransferLeg.departure),
                                tripEntity.departure,
                                OrderTripStation.mapDepartureStation(
                                    lastTransferLeg.station,
                                    lastTransferLeg.message
                                ),
                                CheckoutUtils.formatDepartureTrip(
                                    tripEntity.departure,
                                    tripEntity.arrival
                                ),
                                tripEntity.arrivalStation,
                                lastTransferLeg.line,
                                lastTransferLeg.transferType,
                                tripEntity.passengers.size,
                                tripEntity.seatsRelations,
                                getIdsBetweenStations(
                                    carrierMap,
                                    lastTransferLeg.station,
                                    tripEntity.arrivalStation
                                ),
                                isRebookable,
                                tripEntity.segmentWarnings.getOrNull(transferCounter),
                                StationType.TRANSFER_STATION,
                                arrivalDeparturePlatform?.plannedPlatform?.departure,
                                arrivalArrivalPlatform?.plannedPlatform?.arrival,
                                arrivalDeparturePlatform?.livePlatform?.departure,
                                arrivalArrivalPlatform?.livePlatform?.arrival,
                            ),
                            orderUrl = orderUrl,
                            orderReference = orderRef,
                            isLastSegment = true,
                            isTicketsEnabled = isTicketsEnabled,
                            isOperatorsEnabled = remoteConfig.isEnabled(EnableOperators),
                            legsModelFactory::openStationNavigation,
                            legsModelFactory::openBrandDetails,
                            legsModelFactory::openSeatMap
                        )
                    )

                    // When the whole trip ends on a different day from the one it starts on, a
                    // final row shows the arrival date, formatted with arrivalTimeFormatter inside
                    // the search_result_bottom_sheet_arrival string.
                    if (!ModelMappers.isSameDayDateTime(tripEntity.departure, tripEntity.arrival)) {
                        items.add(
                            TripLegListItem(
                                tripLegUuid = stringResolver.getFormattedString(
                                    StringResources.search_result_bottom_sheet_arrival,
                                    ModelMappers.formatDateTime(tripEntity.arrival, DateTime.arrivalTimeFormatter)
                                ), getStringFromResId = stringResolver
                            )
                        )
                    }
                    // This list is the value of the run block; it is typed List<Any> because leg,
                    // transfer and date rows are different types.
                    items
                }
            }
        }
        // LiveData's value setter must be called on the main thread, so only this assignment
        // switches to mainDispatcher. The list itself was already built on the caller's
        // dispatcher.
        withContext(stateIndex.mainDispatcher) {
            stateIndex.mutableUiState.value = tripDetailsListItems
        }
        // These run after the switch back to the caller's dispatcher, so refreshTrigger is set to
        // false and mutableLoading to true only once uiState already holds the new rows.
        stateIndex.run { refreshTrigger.set(false); mutableLoading.set(true) }
    }
}
