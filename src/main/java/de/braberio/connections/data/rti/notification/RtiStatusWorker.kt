/*
 * Runs in the background with the order id, trip id and serialized trip metadata. If the trip has
 * not yet departed, it asks for the ride's tracking status. It shows a notification only when
 * tracking is available before departure, and retries failed status lookups a limited number of
 * times.
 */
package de.braberio.connections.data.rti.notification

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.availability.AvailabilityListener
import app.availability.RtiAvailabilityUseCase
import app.availability.RtiRideStoreHolder
import app.serialization.SerializerHolder
import app.logging.Logger
import mapping.toTripMetadata
import app.trip.RtiAvailable
import app.trip.TrackingStatusUnavailable
import app.trip.Unavailable

internal class RtiStatusWorker(
    context: Context,
    params: WorkerParameters,
    private val getTrackingStatus: RtiAvailabilityUseCase,
    private val showRtiNotification: AvailabilityListener,
    private val isNowBeforeTripDepartureTime: RtiRideStoreHolder,
    private val deserializeTripMetaData: SerializerHolder
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val orderUid = inputData.getString("order_uid")
        val tripUid = inputData.getString("trip_uid")
        // The stored string is deserialized and then mapped. A missing key leaves metaData null.
        val metaData = inputData.getString("trip_metadata")?.let { deserializeTripMetaData(it).toTripMetadata() }
        // Missing input returns success, not failure, so WorkManager never retries a request that
        // could not succeed anyway.
        if (metaData == null || orderUid == null || tripUid == null) {
            return Result.success()
        }
        // Once the departure time has passed there is nothing to notify about, so the work ends
        // successfully.
        if (!isNowBeforeTripDepartureTime(metaData)) {
            return Result.success()
        }
        val status = getTrackingStatus(metaData)
        return when (status) {
            is RtiAvailable -> {
                if (status.isBeforeDeparture) {
                    showRtiNotification(orderUid, tripUid, metaData)
                }
                Result.success()
            }

            is TrackingStatusUnavailable -> {
                Logger.logError(Throwable("Get ride status failed: run attempt count: " + runAttemptCount))
                // runAttemptCount starts at 0, so runs 0 through 5 retry and run 6 fails. That
                // gives seven attempts at most.
                if (runAttemptCount <= 5) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }

            is Unavailable -> {
                // A cancelled ride is a final answer and needs no retry. Any other unavailability
                // is treated like a failed lookup.
                if (status.isCancelled) {
                    Result.success()
                } else {
                    Logger.logError(Throwable("Get ride status failed: run attempt count: " + runAttemptCount))
                    if (runAttemptCount <= 5) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }
            }
        }
    }
}
