/*
 * Sends the reservation, its token, the payment id from the start step, the payment method and the
 * PSP as string fields to commitFreePayment, and maps the reply to a FreePaymentResult. An error
 * result becomes CommitFailure carrying the error description. A successful reply is judged first
 * by its payment status and only then by its order fields.
 */
package app.network3

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.requests.CartRequest
import app.result.Error
import app.result.Success
import de.braberio.network.entity.payment.free.CommitFreePaymentResponse
import paymentresult.CommitFailure
import paymentresult.CommitSuccess
import paymentresult.FreePaymentResult
import retrofit2.Converter

/**
 * Commits a started free payment, which books the reservation, with the same four collaborators
 * as ApiClientFactory, which starts it.
 */
class ApiClientDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener
) {
    /** CommitSuccess holds the booked order. Null when a paid reply names no order. */
    operator fun invoke(
        reservationId: String,
        reservationToken: String,
        paymentId: String,
        paymentMethod: String,
        psp: String
    ): FreePaymentResult? {
        // The linked map keeps the fields in the listed order. The same map goes to CartRequest,
        // and a copy with each value turned into a string goes to the service call.
        val params = linkedMapOf<String, Any>(
            "reservation" to reservationId,
            "reservation_token" to reservationToken,
            "payment_id" to paymentId,
            "payment_method" to paymentMethod,
            "psp" to psp,
        )
        val request = CartRequest(params, networkService, connectionChecker, converterFactory, errorStringProvider, 1)
        return when (val result = request.handleCall(networkService.commitFreePayment(params.mapValues { it.value.toString() }))) {
            is Success -> {
                val response = result.data as CommitFreePaymentResponse
                val orderId = response.orderNumber
                val downloadHash = response.orderDownloadHash
                when {
                    // Status is checked first, so a reply whose status is not exactly "paid" fails
                    // even if it names an order; a missing message becomes an empty string.
                    response.paymentStatus != "paid" -> CommitFailure(response.message ?: "")
                    // Both fields are required: a "paid" reply with an order number but no
                    // download hash falls through to null.
                    orderId != null && downloadHash != null -> CommitSuccess(orderId, downloadHash)
                    else -> null
                }
            }
            is Error -> CommitFailure(result.error.description)
        }
    }
}
