/*
 * Builds the form fields for startFreePayment, runs the call through PaymentStartRequest and maps
 * the outcome to a FreePaymentResult. Successful replies are read by their result flag and payment
 * id. Error results are first checked for an existing order and otherwise become StartFailure.
 */
package app.network3

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.payment.request.PaymentStartRequest
import app.result.Error
import app.result.Success
import de.braberio.network.entity.payment.free.StartFreePaymentResponse
import de.braberio.network.entity.result.PaymentStartError
import paymentresult.FreePaymentResult
import paymentresult.OrderExists
import paymentresult.StartFailure
import paymentresult.StartSuccess
import retrofit2.Converter

/**
 * Starts the free payment of a reservation, with the same four collaborators as
 * ApiClientDependencies, which commits it.
 */
class ApiClientFactory(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener
) {
    /**
     * StartSuccess carries the id under which the payment is committed; an already booked
     * reservation answers OrderExists. Null when a successful reply holds no payment id.
     */
    operator fun invoke(
        reservationId: String,
        reservationToken: String,
        email: String?,
        phone: String?,
        paymentMethod: String,
        psp: String
    ): FreePaymentResult? {
        // A LinkedHashMap keeps the fields in insertion order; email and phone sit between the
        // token and the payment method when present.
        val params = LinkedHashMap<String, Any>()
        params["reservation"] = reservationId
        params["reservation_token"] = reservationToken
        // A null email or phone is left out of the map entirely, so the request sends no such
        // field.
        if (email != null) params["email"] = email
        if (phone != null) params["phone"] = phone
        params["payment_method"] = paymentMethod
        params["psp"] = psp
        val request = PaymentStartRequest(params, networkService, connectionChecker, converterFactory, errorStringProvider)
        // The service receives the values turned into strings, while PaymentStartRequest is given
        // the original map.
        return when (val result = request.handleCall(networkService.startFreePayment(params.mapValues { it.value.toString() }))) {
            is Success -> {
                val response = result.data as StartFreePaymentResponse
                when {
                    // A false result flag takes precedence over any payment id; a missing error
                    // text becomes an empty string.
                    !response.result -> StartFailure(response.error ?: "")
                    // A true result with no payment id falls through to null.
                    response.paymentId != null -> StartSuccess(response.paymentId)
                    else -> null
                }
            }
            is Error -> {
                val error = result.error
                // Only a PaymentStartError can carry these fields; any other error type leaves
                // both null and ends in StartFailure.
                val orderId = (error as? PaymentStartError)?.orderId
                val downloadHash = (error as? PaymentStartError)?.orderDownloadHash
                // Both values are needed: an error with an order id but no download hash still
                // gives StartFailure with the error description.
                if (orderId != null && downloadHash != null) OrderExists(orderId, downloadHash)
                else StartFailure(error.description)
            }
        }
    }
}
