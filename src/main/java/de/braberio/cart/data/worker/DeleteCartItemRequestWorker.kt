/*
 * Deletes a cart item in background work. It reads the reservation id, token and uid from the work
 * input and wraps them with the injected services in a RideRequest. It then calls
 * deleteReservationItem through that request's networkService and hands the call to handleCall.
 * Both outcomes end the work as success, and an Error is logged with its response code, message
 * and run attempt count.
 */
package de.braberio.cart.data.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.logging.Logger
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.requests.RideRequest
import app.result.Error
import app.result.Success
import retrofit2.Converter

internal class DeleteCartItemRequestWorker(
    context: Context,
    params: WorkerParameters,
    private val networkService: RemoteApi,
    private val connectionChecker: Marker,
    private val converterFactory: Converter.Factory,
    private val errorStringProvider: Listener
) : Worker(context, params) {

  override fun doWork(): Result {
    // Each of reservation_id, reservation_token and uid must be in the input data, or !! throws
    // before any request is made. The uid value is passed on as voucherCode.
    val rideRequest = RideRequest(
      reservationId = inputData.getString("reservation_id")!!,
      reservationToken = inputData.getString("reservation_token")!!,
      voucherCode = inputData.getString("uid")!!,
      networkService = networkService,
      connectionChecker = connectionChecker,
      converterFactory = converterFactory,
      errorStringProvider = errorStringProvider,
      variant = 0
    )

    val call = rideRequest.networkService.deleteReservationItem(
      rideRequest.reservationId!!,
      rideRequest.reservationToken!!,
      rideRequest.voucherCode!!
    )

    return when (val response = rideRequest.handleCall(call)) {
      is Success -> Result.success()
      is Error -> {
        Logger.error(Throwable("Delete cart item request failed with error code: ${response.responseCode}" +
            ", message: ${response.error.message()}, run attempt count: $runAttemptCount"))
        // Failures are only logged; the work is not retried.
        Result.success()
      }
    }
  }
}
