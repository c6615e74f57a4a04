/*
 * Background job that reports a push identifier to the server through
 * RemoteApi.confirmNotification and turns the outcome into a WorkManager result. doWork reads the
 * identifier from its input data and wraps it in a MiscRequest built from the injected
 * dependencies. It runs the call through handleCall. Success finishes the work. An Error is logged
 * with its response code, message and attempt count, and the job then either retries or gives up.
 */
package de.braberio.notification.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import retrofit2.Converter
import de.braberio.network.entity.pushnotification.NotificationResponse
import de.braberio.network.entity.pushnotification.RemoteConfirmNotificationParams
import app.logging.Logger
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.requests.MiscRequest
import app.result.Error
import app.result.Success

class ConfirmNotificationWorker(
    context: Context,
    params: WorkerParameters,
    networkService: RemoteApi,
    connectionChecker: Marker,
    converterFactory: Converter.Factory,
    errorStringProvider: Listener
) : Worker(
    context,
    params
) {
    private val networkService =
        networkService
    private val connectionChecker =
        connectionChecker
    private val converterFactory =
        converterFactory
    private val errorStringProvider =
        errorStringProvider
    override fun doWork(): Result {
        // The caller must put a push_id string in the input data; without it, the !! throws
        // NullPointerException before any request is made.
        val pushId = inputData.getString("push_id")!!
        val request = MiscRequest<NotificationResponse>(
            RemoteConfirmNotificationParams(pushId),
            networkService,
            connectionChecker,
            converterFactory,
            errorStringProvider
        )
        return when (val result = request.handleCall(request.networkService.confirmNotification(request.params as RemoteConfirmNotificationParams))) {
            is Success -> {
                Result.success()
            }
            is Error -> {
                val message = result.error.message()
                Logger.logException(
                    Throwable(
                        "Confirm notification request failed with error code: ${result.responseCode}" +
                            ", message: $message" +
                            ", run attempt count: $runAttemptCount"
                    )
                )
                when {
                    // runAttemptCount starts at 0, so failing runs 0 through 5 ask for a retry,
                    // and the seventh failing run, with count 6, ends as failure.
                    runAttemptCount <= 5 -> {
                        Result.retry()
                    }
                    else -> {
                        Result.failure()
                    }
                }
            }
            else -> throw IllegalStateException("Can't happen.")
        }
    }
}
