/*
 * Applies one screen effect to the ticket view model. An Initialized effect fills the header and
 * geofencing models and may ask for the location dialog or the departure station's details. An
 * Updated effect stores the refreshed order or sends a navigation action. The header setup and QR
 * load run only the first time, guarded by qrRequested, while the geofencing model is overwritten
 * on every Initialized effect. Navigation and dialog events are set with LiveData.setValue, so
 * handle must run on the main thread.
 */
package ticketdetails

import androidx.lifecycle.viewModelScope
import app.config4.BusOperator
import app.event.ConsumableEvent
import app.featureflag.EnableGeofencing
import app.order.notifications.ParcelMeasure as OrderUpdateStatus
import app.order.notifications.OrderUpdated
import app.station3.StationLocation
import app.station3.StationType
import app.util.mappers.ModelMappers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import model.location.ParcelableCoordinates

/**
 * Implementing suspend (CoroutineScope) -> Unit lets an instance be passed wherever a suspending
 * scoped block is expected.
 */
internal class OrderStateHandler(
    private val state: TicketDetailsEffect,
    private val viewModel: TicketViewModel
) : suspend (CoroutineScope) -> Unit {

    /** The form that ModeFlowCollector hands to withContext on the main dispatcher. */
    constructor(state: TicketDetailsEffect, viewModel: TicketViewModel, continuation: Continuation<*>?) : this(state, viewModel)

    /**
     * The given scope is unused; handle takes viewModelScope from the view model.
     */
    override suspend fun invoke(scope: CoroutineScope) = handle()

    suspend fun handle() {
        when (state) {
            is Initialized -> {
                val order = state.order
                val orderTrip = state.orderTrip
                // Work launched in this scope belongs to the view model, so it outlives this call
                // and is cancelled only when the view model is cleared.
                val scope = viewModel.viewModelScope

                viewModel.ticketHeaderUiModel.let {
                    // The guard makes header setup happen once per header model, so later
                    // Initialized effects leave the header showing the first order and trip.
                    if (!it.qrRequested) {
                        it.qrRequested = true
                        it.order = order
                        it.orderTrip = orderTrip
                        it.ticketTagLive.set(orderTrip.arrivalStation.name)
                        it.ticketCategoryLive.set(it.formatUpcomingTripDate.formatUpcomingTripCard(orderTrip.departure))
                        // The QR load runs off the main thread and sets the header's observable
                        // fields from there.
                        scope.launch(it.ioDispatcher) { LoadQrCodeContinuation(it, orderTrip).run() }
                        it.addToCalendarUiModel.orderTrip = orderTrip
                    }
                }

                // Refreshed on every Initialized effect, so markTripSeen later builds its key from
                // the latest order and trip.
                viewModel.geofencingUiModel.let { g ->
                    g.order = order
                    g.orderTrip = orderTrip
                    g.viewModelScope = scope
                    val arrival = orderTrip.arrival
                    with(g.shouldShowLocationRequestDialog) {
                        // The location request dialog is considered only for the Braberio operator,
                        // and only while the geofencing flag is on.
                        if (appFlavorProvider.getAppFlavor.resolveFlavor() == BusOperator.Braberio) {
                            val orderUid = order.orderUid
                            val tripUid = orderTrip.tripUid
                            // Epoch seconds, the same unit as arrival.epochSecond compared below.
                            val now = org.threeten.bp.Instant.now().epochSecond
                            with(locationAccessRequestStore) {
                                // a trip is identified by the order uid followed by the trip uid
                                val tripId = orderUid + tripUid
                                if (featureFlags.isEnabled(EnableGeofencing.ENABLE_GEOFENCING)) {
                                    // The dialog is offered when no dismissed set is stored yet,
                                    // or when the stored set lacks this trip.
                                    if (!dismissedTrips.isSet() || !(dismissedTrips.get() as Set<*>)
                                            .contains(
                                                tripId
                                            )
                                    ) {
                                        // Only trips arriving now or later qualify: an arrival at
                                        // 1000 passes with now at 999 or 1000 but not at 1001.
                                        if (arrival.epochSecond >= now) {
                                            // Wrapped in ConsumableEvent so the mapped event
                                            // LiveData hands the content out only once.
                                            g.locationRequestDialogEvents.setValue(
                                                ConsumableEvent(
                                                    ShowLocationPermissionDialog
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Set by initialize; when true, every Initialized effect sends the screen to the
                // departure station's details.
                if (viewModel.showDepartureStation) {
                    viewModel.navigationEvents.setValue(
                        ConsumableEvent(
                            GoToLocationDetails(
                                ModelMappers.resolveLabel(order),
                                orderTrip.departureStation.run {
                                    // The station location is tagged as the departure station and
                                    // carries its address, uid, coordinates and warnings.
                                    StationLocation(
                                        StationType.DEPARTURE_STATION,
                                        fullAddress,
                                        uid,
                                        coordinates.run { ParcelableCoordinates(latitude, longitude) },
                                        warnings
                                    )
                                })
                        )
                    )
                }
            }

            is Updated -> {
                val orderUpdateResult = state.orderUpdateResult
                // Only OrderUpdated changes the stored order and trip; the other statuses leave
                // both as they were.
                when (orderUpdateResult) {
                    is app.order.notifications.OrderUpdated -> {
                        // Only the view model's copies are replaced; the header and geofencing
                        // models keep the order and trip from the Initialized effect.
                        viewModel.order = orderUpdateResult.order
                        viewModel.orderTrip = orderUpdateResult.orderTrip
                        // A seat change also sends PendingAction.done; any other update is stored
                        // without a navigation event.
                        if (orderUpdateResult.areSeatsUpdated) {
                            viewModel.navigationEvents.setValue(
                                ConsumableEvent(PendingAction.done)
                            )
                        }
                    }

                    // The remaining statuses only forward an action and leave the order and trip
                    // unchanged; an unchanged order forwards none.
                    OrderUpdateStatus.NotChanged -> Unit

                    OrderUpdateStatus.OtherOrder -> {
                        viewModel.navigationEvents.setValue(
                            ConsumableEvent(PendingAction.pending)
                        )
                    }

                    OrderUpdateStatus.NotFound -> {
                        viewModel.navigationEvents.setValue(
                            ConsumableEvent(PendingAction.running)
                        )
                    }

                    OrderUpdateStatus.Failed -> {
                        viewModel.navigationEvents.setValue(
                            ConsumableEvent(IdleAction.idle)
                        )
                    }
                }
            }
        }
    }
}
