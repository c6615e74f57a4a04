/*
 * A WorkManager worker that sends a user's consent ids together with their email to the backend in
 * one synchronous call. doWork reads both values from the input data, turns each id into a
 * ConsentParam, wraps the request in MiscRequest with the injected network pieces and hands it the
 * sendUserConsents call. Success ends the work. An Error is logged with its response code, message
 * and attempt count, and then becomes either a retry or a final failure.
 */
package de.braberio.checkout.data.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import retrofit2.Converter
import de.braberio.network.entity.consents.ConsentParam
import de.braberio.network.entity.consents.SendUserConsentsResponse
import de.braberio.network.entity.consents.UserConsentsRequestParams
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.logging.Logger
import app.requests.MiscRequest
import app.result.Error
import app.result.Success

class SendConsentsWorker(
    context: Context,
    params: WorkerParameters,
    private val networkService: RemoteApi,
    private val connectionChecker: Marker,
    private val converterFactory: Converter.Factory,
    private val errorStringProvider: Listener,
) : Worker(context, params) {

    override fun doWork(): Result {
        // Both input keys must be set when the work is enqueued; a missing one makes the !! throw
        // a NullPointerException.
        val email = inputData.getString("email")!!
        val consentIds = inputData.getStringArray("consents")!!
        // An empty array still produces a request, just with an empty consent list.
        val consentParams = consentIds.map { ConsentParam(uid = it) }

        val userConsentsRequestParams = UserConsentsRequestParams(consents = consentParams, email = email)
        val request = MiscRequest<SendUserConsentsResponse>(
            params = userConsentsRequestParams,
            networkService = networkService,
            connectionChecker = connectionChecker,
            converterFactory = converterFactory,
            errorStringProvider = errorStringProvider,
        )
        return when (
            val result =
                request.handleCall(
                    call = networkService.sendUserConsents(userConsentsRequestParams),
                )
        ) {
            is Success -> Result.success()
            is Error -> {
                // Logged on every failed run, including the ones that are retried.
                Logger.error(
                    IllegalStateException(
                        "Failed to send user consents with error code: ${result.responseCode}, " +
                            "message: ${result.error.message()}, run attempts count: $runAttemptCount",
                    ),
                )
                // Retry until the attempt limit is reached
                if (runAttemptCount <= MAX_ATTEMPTS_COUNT) Result.retry() else Result.failure()
            }
        }
    }

    private companion object {
        /**
         * runAttemptCount is 0 on the first run, so the check passes for runs 0 through 5; a
         * failure on the seventh run (count 6) ends the work with failure after six retries.
         */
        const val MAX_ATTEMPTS_COUNT = 5
    }
}
