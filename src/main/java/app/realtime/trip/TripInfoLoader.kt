/*
 * Loads the realtime state of one trip and writes it into the view model's screen state. load
 * fetches on the caller's dispatcher and hands the result to show on the main thread. For an
 * available trip, show fills tripInfoState with names, times, delay strikes and a progress
 * percentage, then marks it loaded and stamps lastUpdate. It then rebuilds the map markers from
 * every leg, posts any tracking-unavailable message and publishes a tracking event. For no trip it
 * clears the markers and posts a no-data message, and both branches lower isLoadingFlag so the
 * next refresh can start.
 */
package app.realtime.trip

import app.trip.Available
import tripstatus.InProgressHolder as BeforeDeparture
import app.trip.TrackingStateNone as NoTrip
import app.trip.TrackingUnavailableMessage
import app.trip.TrackingUnavailableReason
import app.analytics.TrackingEvent
import app.trip.seats.TrackerConfig
import app.featureflag.EnableTripSharing
import app.resource.R
import app.util.mappers.ModelMappers
import checkout.CheckoutComponentAdapter as SpanFormatter
import app.event.ConsumableEvent
import app.legstatus.isActive
import app.tracking.model.TransportType as VehicleType
import map.marker.RtiMarker
import map.marker.TripIconType
import deviation.DeviationClass
import ride.Stop
import org.threeten.bp.Instant
import app.trip.TrackingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Job to fetch trip info
 */
class TripInfoLoader(private val viewModel: RealtimeTripViewModel) {

    suspend fun load() {
        // Reads the lateinit metadata, so setTripMetadata must have run before this load.
        val tripMetadata = viewModel.tripMetadata
        // The backend is asked on the view model's dispatcher (IO); the result goes into the
        // screen's LiveData and bound fields on the main thread.
        val result = viewModel.realtimeRepository.fetchTripInfo(tripMetadata)
        withContext(Dispatchers.Main) { show(result) }
    }

    private fun show(result: TrackingState) {
        when (result) {
            is Available -> {
                val tripInfo = result.tripInfo
                val tripInfoState = viewModel.tripInfoState
                with(tripInfoState) {
                    this.tripId = viewModel.tripId
                    // Sharing is offered only when the feature flag is on and the order reference
                    // is neither null nor blank.
                    tripSharingEnabled.set(featureFlags.isEnabled(EnableTripSharing.ENABLE_TRIP_SHARING) && !viewModel.tripId.isNullOrBlank())
                    this.tripInfo = tripInfo
                    // first and last throw on an empty list, so an available trip needs at least
                    // one leg, and its first and last legs each need at least one stop.
                    val firstLeg = tripInfo.legs.first()
                    val departure = firstLeg.stops.first()
                    val lastLeg = tripInfo.legs.last()
                    val arrival = lastLeg.stops.last()
                    originName.set(departure.station.name)
                    destinationName.set(arrival.station.name)
                    // These times must be present; a null throws here, after the station names
                    // above have already been set.
                    val expectedDep = departure.departure!!
                    val expectedArr = arrival.arrival!!
                    val scheduledDeparture = departure.plannedDeparture!!
                    // A missing deviation counts as on time, and so does one classed ON_TIME.
                    departureDelayed.set(departure.departureDeviation?.let { it.deviationClass != DeviationClass.ON_TIME } ?: false)
                    // The struck-out scheduled time is written only when the departure is delayed;
                    // an on-time departure leaves departureStrike as it was.
                    if (departureDelayed.get()) {
                        departureStrike.set(SpanFormatter.strikethrough(ModelMappers.formatDepartureTime(scheduledDeparture)))
                    }
                    departureText.set(ModelMappers.formatDepartureTime(expectedDep))
                    val scheduledArrival = arrival.plannedArrival!!
                    arrivalDelayed.set(arrival.arrivalDeviation?.let { it.deviationClass != DeviationClass.ON_TIME } ?: false)
                    // Same rule as for departure: arrivalStrike is written only when the arrival
                    // is delayed.
                    if (arrivalDelayed.get()) {
                        arrivalStrike.set(formatter.formatTripTime(expectedDep, scheduledArrival, true))
                    }
                    arrivalText.set(formatter.formatTripTime(expectedDep, expectedArr, false))
                    // Progress is based on the expected times, despite the variable names. With
                    // departure at 1000 s, arrival at 2000 s and now at 1250 s, it is (250 * 100)
                    // / 1000 = 25, truncated by integer division. The first branch keeps it at 0
                    // before departure. Reaching the middle branch means arrival lies after now,
                    // and so after departure, which keeps the divisor positive.
                    val now = Instant.now(viewModel.clock).epochSecond
                    val scheduledArr = expectedArr.epochSecond
                    val scheduledDep = expectedDep.epochSecond
                    progress.set(
                        when {
                            now <= scheduledDep -> {
                                0
                            }

                            now < scheduledArr -> {
                                ((now - scheduledDep) * 100 / (scheduledArr - scheduledDep)).toInt()
                            }

                            else -> {
                                100
                            }
                        }
                    )
                    // Set before the markers are posted below, so the points mapping pairs these
                    // markers with loaded = true.
                    loaded.set(true)
                }
                // Stamped after the state is filled, so the label computed next has a delta of
                // zero and shows the just-updated text.
                viewModel.lastUpdate = viewModel.clock.instant()
                RealtimeTripViewModel.updateLastUpdatedText(viewModel)
                // Builds the stop markers for each leg in order, each followed by that leg's
                // vehicle marker where one applies. Later legs drop their first stop. For example,
                // legs of 3 and 4 stops give 3 + 3 = 6 stop markers, with the icons departure,
                // stop, interconnection, then stop, stop, arrival. A later leg with a single stop
                // adds no stop markers.
                viewModel.tripUiState.markers.value = buildList {
                    tripInfo.legs.forEachIndexed { i, leg ->
                        val nextLeg = if (i + 1 < tripInfo.legs.size) tripInfo.legs[i + 1] else null
                        val isFirstLeg = i == 0
                        // If at least one of the two legs is active, color it all in opaque color
                        val isNextLegActive = nextLeg != null && nextLeg.status.isActive
                        val isLegActive = leg.status.isActive
                        (if (isFirstLeg) leg.stops else leg.stops.drop(1)).let { markers: List<Stop> ->
                            addAll(
                                markers.mapIndexed { k, stop ->
                                    RtiMarker(
                                        type = when (k) {
                                            // For the first leg, k == 0 is matched before the
                                            // arrival branch, so a one-marker list gets a start
                                            // icon. Later legs skip this branch: index 0 is their
                                            // second stop, so it gets a stop icon unless it is last.
                                            (if (isFirstLeg) 0 else -1) -> // Starting point
                                                if (isFirstLeg) {
                                                    if (isLegActive) {
                                                        TripIconType.DEPARTURE_ACTIVE
                                                    } else {
                                                        TripIconType.DEPARTURE_INACTIVE
                                                    }
                                                } else {
                                                    if (isLegActive) {
                                                        TripIconType.STOP_ACTIVE
                                                    } else {
                                                        TripIconType.STOP_INACTIVE
                                                    }
                                                }

                                            // The last marker of a leg is an interconnection when
                                            // another leg follows, and it is active when either
                                            // leg is active; only on the final leg does it become
                                            // an arrival.
                                            markers.size - 1 -> // Arrival point
                                                if (nextLeg != null) {
                                                    if (isLegActive || isNextLegActive) {
                                                        TripIconType.INTERCONNECTION_ACTIVE
                                                    } else {
                                                        TripIconType.INTERCONNECTION_INACTIVE
                                                    }
                                                } else {
                                                    if (isLegActive) {
                                                        TripIconType.ARRIVAL_ACTIVE
                                                    } else {
                                                        TripIconType.ARRIVAL_INACTIVE
                                                    }
                                                }

                                            else -> // Stop point
                                                if (isLegActive) {
                                                    TripIconType.STOP_ACTIVE
                                                } else {
                                                    TripIconType.STOP_INACTIVE
                                                }
                                        },
                                        coordinates = stop.station.coords,
                                        title = stop.station.name
                                    )
                                }
                            )
                        }
                        // A vehicle marker is added only for legs that have tracking info and
                        // whose status is not the before-departure holder; trackingInfo is then
                        // read as non-null.
                        if (leg.hasTrackingInfo) {
                            when (leg.status) {
                                is BeforeDeparture -> Unit
                                else -> {
                                    val trackingInfo = leg.trackingInfo!!
                                    // Marker for live vehicle
                                    add(
                                        RtiMarker(
                                            type = when (trackingInfo.vehicleType) {
                                                // Unsupported vehicles share the bus icons, while
                                                // trains always get the active train icon whatever
                                                // the leg's status.
                                                VehicleType.BUS, VehicleType.UNSUPPORTED -> {
                                                    if (isLegActive) {
                                                        TripIconType.BUS_ACTIVE
                                                    } else {
                                                        TripIconType.BUS_INACTIVE
                                                    }
                                                }

                                                VehicleType.TRAIN -> {
                                                    TripIconType.TRAIN_ACTIVE
                                                }
                                            },
                                            coordinates = trackingInfo.coordinates,
                                            title = null
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Only a TrackingUnavailableMessage posts a message. Its reason picks the string
                // and is also sent as the screen context of the tracking event, which is null in
                // every other case.
                val message = tripInfo.message
                if (message is TrackingUnavailableMessage) {
                    // This when produces a value and has no else branch, so it must cover every
                    // reason; a new reason needs a string here before the code compiles.
                    val messageResId = when (message.type) {
                        TrackingUnavailableReason.TRACKING_UNAVAILABLE_BEFORE_DEPARTURE ->
                            R.string.rti_trip_info_message_vehicle_location_unavailable_before_departure

                        TrackingUnavailableReason.TRACKING_UNAVAILABLE_DURING_TRIP ->
                            R.string.rti_trip_info_message_vehicle_location_unavailable_during_trip

                        TrackingUnavailableReason.TRIP_ENDED ->
                            R.string.rti_trip_info_message_trip_ended

                        TrackingUnavailableReason.MISSING_DELAY_INFO ->
                            R.string.rti_trip_info_message_missing_delay_data
                    }
                    viewModel._messageLiveData.value = ConsumableEvent(
                        ShowMessage(messageResId)
                    )
                    viewModel.eventPublisher.applyAll(
                        TrackingEvent(
                            screenContext = message.type
                        )
                    )
                } else {
                    viewModel.eventPublisher.applyAll(
                        TrackingEvent(screenContext = null)
                    )
                }
                // Lowered last, after every write above, so a refresh started by an observer of
                // these updates is still refused until the screen state is complete.
                viewModel.isLoadingFlag.set(false)
            }
            // lastUpdate is left unchanged, so the label keeps describing the age of the last
            // successful load, and it stays as it was if no load has succeeded. The empty marker
            // list makes points emit with whatever loaded flag an earlier load left.
            NoTrip -> {
                viewModel.isLoadingFlag.set(false)
                viewModel.tripUiState.markers.value = emptyList()
                RealtimeTripViewModel.updateLastUpdatedText(viewModel)
                viewModel._messageLiveData.value = ConsumableEvent(ShowMessage(R.string.rti_trip_info_message_no_data))
                viewModel.eventPublisher.applyAll(
                    TrackerConfig(27)
                )
            }
        }
    }

}
