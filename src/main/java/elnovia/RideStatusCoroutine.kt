/*
 * Builds the tracking view of a whole trip from per-leg ride details and live positions. For every
 * leg it starts a details request and a position request in the caller's scope and awaits them
 * all. If any leg's details are unavailable, it gives up with TrackingStateNone. Otherwise it
 * places each leg's stops against the current clock time and bundles them with the line code,
 * headsign and live info. It then chooses one notice reason for the whole trip.
 */
package elnovia

import clock.now
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ride.RideDetailsLoaded
import ride.RideDetailsPartial
import ride.RideDetailsUnavailable
import ride.Stop
import positions.isInProgress
import app.tracking.model.Success
import app.tracking.model.TrackingUnavailable
import app.trip.Available
import app.trip.TrackingUnavailableMessage
import app.trip.Empty
import app.trip.InProgressAtStop
import app.trip.InProgressBetweenStops
import tripstatus.InProgressHolder
import tripstatus.TrackingStateBeforeDeparture
import app.trip.TrackingUnavailableReason
import app.trip.TrackingStateNone
import app.trip.TripInfo
import app.trip.TripLeg
import app.trip.TripMetadata

internal class RideStatusCoroutine(
  private val tripFlow: TripMetadata,
  private val source: TripInfoProvider,
) {

  suspend fun fetch(scope: CoroutineScope): Any {
    val legResponses = tripFlow.legs.map {
      scope.async { StopTrackingCoroutine(source, it).run() }
    }

    val locationResponses = tripFlow.legs.map {
      scope.async { RideCoordinatesCoroutine(source, it).run() }
    }

    // Both request lists are started before the first await, so all legs load at the same time.
    // Awaiting in list order keeps index i of both lists on the same leg, and a failed request
    // rethrows its exception here.
    val lastKnownStatuses = legResponses.map { it.await() }
    val coordinates = locationResponses.map { it.await() }

    if (lastKnownStatuses.any { it is RideDetailsUnavailable }) {
      return TrackingStateNone
    }

    val legs = ArrayList<TripLeg>()
    lastKnownStatuses.forEachIndexed { index, status ->
      val tracking = coordinates[index]
      val hasDelayInfo = status is RideDetailsLoaded
      val stops: List<Stop> = when (status) {
        is RideDetailsLoaded -> status.stops
        is RideDetailsPartial -> status.stops
        is RideDetailsUnavailable -> emptyList()
      }
      val label = when (status) {
        is RideDetailsLoaded -> status.lineCode
        is RideDetailsPartial -> status.lineCode
        is RideDetailsUnavailable -> ""
      }
      val description = when (status) {
        is RideDetailsLoaded -> status.headsign
        is RideDetailsPartial -> status.headsign
        is RideDetailsUnavailable -> ""
      }
      val info = when (tracking) {
        is Success -> tracking.trackingInfo
        TrackingUnavailable -> null
      }

      val stopCount = stops.size
      // The check applies to every leg, so a single leg with fewer than two stops aborts the
      // result for the whole trip.
      if (stopCount < 2) {
        throw IllegalArgumentException("Leg must contain at least 2 stops")
      }
      val now = source.clockHolder.clock.now().millis
      val firstDeparture = stops.first().departure!!
      val lastArrival = stops.last().arrival!!

      // Locates the current time within the leg: waiting at a stop, driving between two stops,
      // before the first departure or after the leg is over.
      val position = run {
        // Example with a first departure of 10:00 and a last arrival of 10:30: at 9:50 the result
        // is InProgressHolder, at 10:40 it is TrackingStateBeforeDeparture, and at 10:10 the stop
        // loop decides.
        if (now >= firstDeparture.millis) {
          if (now <= lastArrival.millis) {
            for (i in 1 until stopCount) {
              val previous = stops[i - 1]
              val next = stops[i]
              val departure = previous.departure!!
              val arrival = next.arrival!!
              val departureMillis = departure.millis
              val previousArrival = previous.arrival
              // The at-stop test runs first. So when now equals a stop's departure and that stop
              // has an arrival time, waiting at the stop wins over driving on. A stop with no
              // arrival time, such as the first, can only match as between stops.
              if (previousArrival != null && previousArrival.millis <= now && now <= departureMillis) {
                return@run InProgressAtStop(previous)
              }
              if (departureMillis <= now && now <= arrival.millis) {
                return@run InProgressBetweenStops(previous)
              }
            }
          }
          return@run TrackingStateBeforeDeparture
        }
        InProgressHolder
      }

      legs.add(TripLeg(stops, hasDelayInfo, position, info, label, description))
    }

    // Conditions are tried in order and the first match wins. legs.first() and legs.last() need at
    // least one leg; with none they throw NoSuchElementException.
    val reason = when {
      legs.any { !it.liveInfoAvailable } -> TrackingUnavailableReason.MISSING_DELAY_INFO
      legs.first().status == InProgressHolder && !legs.first().hasTrackingInfo ->
        TrackingUnavailableReason.TRACKING_UNAVAILABLE_BEFORE_DEPARTURE
      legs.any { it.status.isInProgress() && !it.hasTrackingInfo } ->
        TrackingUnavailableReason.TRACKING_UNAVAILABLE_DURING_TRIP
      legs.last().status == TrackingStateBeforeDeparture -> TrackingUnavailableReason.TRIP_ENDED
      // Exactly one transfer where the previous leg is over and the next, tracked leg has not started yet.
      legs.zipWithNext().count { (previous, next) ->
        previous.status == TrackingStateBeforeDeparture && next.status == InProgressHolder && next.hasTrackingInfo
      } == 1 -> TrackingUnavailableReason.TRACKING_UNAVAILABLE_BEFORE_DEPARTURE
      else -> null
    }

    val notice = if (reason == null) Empty else TrackingUnavailableMessage(reason)
    return Available(TripInfo(legs, notice))
  }
}
