/*
 * Decides a trip's tracking status in two stages. It first gets a trip-wide state from
 * RideStatusCoroutine, and unless that already settles it, runs a per-leg status check through
 * FetchAllRtiStatusContinuation. The per-leg Available or Unavailable result is then mapped to the
 * app.trip tracking types.
 */
package app.availability

import app.trip.TrackingUnavailableMessage
import app.trip.RtiAvailable
import app.trip.TrackingStateNone
import app.trip.TrackingStatus
import app.trip.TrackingStatusUnavailable
import app.trip.TrackingUnavailableReason
import app.trip.TripMetadata
import kotlinx.coroutines.coroutineScope
import elnovia.RideStatusCoroutine
import elnovia.TripInfoProvider

class RtiAvailabilityUseCase(
    private val getTripInfo: TripInfoProvider,
    private val getRtiStatus: RtiStatusRepository
) {
    suspend operator fun invoke(tripMetadata: TripMetadata): TrackingStatus = checkRtiAvailability(tripMetadata)

    suspend fun checkRtiAvailability(
        tripMetadata: TripMetadata,
    ): TrackingStatus {
        val trackingState = coroutineScope {
            RideStatusCoroutine(tripMetadata, getTripInfo).fetch(this)
        }

        // States other than app.trip.Available and TrackingStateNone are not matched here and also
        // go on to the per-leg check.
        when (trackingState) {
            is app.trip.Available -> {
                // An Available state whose result is TrackingUnavailableMessage with either reason counts as
                // unavailable. Any other result falls through to the per-leg check.
                if ((trackingState.tripInfo.message as? TrackingUnavailableMessage)?.type in setOf(
                        TrackingUnavailableReason.MISSING_DELAY_INFO,
                        TrackingUnavailableReason.TRACKING_UNAVAILABLE_DURING_TRIP
                    )
                ) {
                    return TrackingStatusUnavailable
                }
            }
            // No trip-wide state means unavailable but not cancelled.
            TrackingStateNone -> return app.trip.Unavailable(false)
        }

        val status = coroutineScope {
            FetchAllRtiStatusContinuation(tripMetadata, getRtiStatus).fetch(this)
        }
        // Example: if all legs are available and the first is before departure, the result is
        // RtiAvailable(true); if every leg is cancelled, it is Unavailable(true); any other mix
        // gives TrackingStatusUnavailable.
        return when (status) {
            is Available -> RtiAvailable(status.isBeforeDeparture)
            is Unavailable -> if (status.isCancelled)
                app.trip.Unavailable(true)
            else
                TrackingStatusUnavailable
        }
    }
}
