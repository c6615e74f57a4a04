package elnovia

import app.trip.TrackingState
import app.trip.TripMetadata
import kotlinx.coroutines.coroutineScope

/**
 * The live state of a booked trip, as the real-time screen loads it: every leg's stops and vehicle
 * position read from [source], and where in each leg the trip is now.
 */
class RealtimeRepository(private val source: TripInfoProvider) {

    /** [app.trip.Available] with the live legs, or [app.trip.TrackingStateNone] when a leg can't be loaded. */
    suspend fun fetchTripInfo(trip: TripMetadata): TrackingState =
        coroutineScope { RideStatusCoroutine(trip, source).fetch(this) as TrackingState }
}
