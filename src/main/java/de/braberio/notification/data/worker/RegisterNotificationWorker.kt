/*
 * Background job that registers the device push token with the server through
 * RemoteApi.registerNotifications. doWork takes the token from input data and wraps it in a
 * one-entry list tagged gcm_token. It sends the list through a MiscRequest's handleCall and maps
 * the outcome onto a WorkManager result. An Error is logged with response code, message and
 * attempt count, and the job then chooses between retrying and giving up.
 */
package de.braberio.notification.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import retrofit2.Converter
import de.braberio.network.entity.pushnotification.NotificationResponse
import de.braberio.network.entity.pushnotification.RemoteNotificationToken
import de.braberio.network.entity.pushnotification.RemoteRegisterNotificationParams
import app.logging.Logger
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.requests.MiscRequest
import app.result.Error
import app.result.Success

class RegisterNotificationWorker(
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
        // Input data must contain gcm_token; if it is absent, the !! throws NullPointerException
        // before the request is built.
        val gcmToken = inputData.getString("gcm_token")!!
        val request = MiscRequest<NotificationResponse>(
            RemoteRegisterNotificationParams(
                listOf(
                    RemoteNotificationToken(
                        tokenType = "gcm_token",
                        token = gcmToken
                    )
                )
            ),
            networkService,
            connectionChecker,
            converterFactory,
            errorStringProvider
        )
        // Only Success and Error are handled; any other result type reaches the else branch and
        // throws IllegalStateException.
        return when (val result = request.handleCall(request.networkService.registerNotifications(request.params as RemoteRegisterNotificationParams))) {
            is Success -> {
                Result.success()
            }
            is Error -> {
                val message = result.error.message()
                Logger.logException(
                    Throwable(
                        "Register notification request failed with error code: ${result.responseCode}" +
                            ", message: $message" +
                            ", run attempt count: $runAttemptCount"
                    )
                )
                when {
                    // With runAttemptCount counting from 0, failed runs 0 to 5 request a retry,
                    // and a failed run with count 6 returns failure, which ends the work.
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
