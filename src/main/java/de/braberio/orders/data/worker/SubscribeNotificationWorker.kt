/*
 * Sends one push notification subscribe call for a set of channel ids as a WorkManager job. doWork
 * reads the ids from the worker's input data and wraps them in request params. It then passes the
 * network service's subscribe call through the request's handleCall. Success ends the job, while
 * an error is logged and retried until the attempt limit is passed.
 */
package de.braberio.orders.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import retrofit2.Converter
import de.braberio.network.entity.pushnotification.RemoteSubscribeNotificationParams
import app.logging.Logger
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.requests.NotificationSubscribeRequest
import app.result.Error
import app.result.Success

internal class SubscribeNotificationWorker(
    context: Context,
    params: WorkerParameters,
    private val networkService: RemoteApi,
    private val connectionChecker: Marker,
    private val converterFactory: Converter.Factory,
    private val errorStringProvider: Listener,
) : Worker(context, params) {

    override fun doWork(): Result {
        // Input data must carry TAG_CHANNEL_IDS as a string array, and if it is absent the !!
        // throws.
        val channelIds = inputData.getStringArray(TAG_CHANNEL_IDS)!!.toList()
        val subscribeParams = RemoteSubscribeNotificationParams(channelIds)

        val request = NotificationSubscribeRequest(
            subscribeParams,
            networkService,
            connectionChecker,
            converterFactory,
            errorStringProvider,
            0, // request variant
        )
        when (val result = request.handleCall(request.networkService.subscribeNotifications(request.params))) {
            is Success -> return Result.success()
            is Error -> {
                val errorMessage = result.error.message()
                Logger.error(
                    Throwable("Subscribe notification request failed with error code: ${result.responseCode}, " +
                            "message: $errorMessage, run attempt count: $runAttemptCount")
                )
                // runAttemptCount starts at 0, so attempts 0 to 5 ask WorkManager to retry, and
                // the seventh run, counted 6, fails for good.
                return if (runAttemptCount <= MAX_RUN_COUNT) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
            else -> throw IllegalStateException("Can't happen.")
        }
    }

    companion object {
        private const val MAX_RUN_COUNT = 5
        const val TAG_CHANNEL_IDS = "channel_ids"
    }
}
