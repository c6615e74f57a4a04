package app.requests

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import de.braberio.network.entity.payment.PaymentsResponse
import retrofit2.Converter

/**
 * The request for the payment methods offered for a reservation: the reservation's id and token
 * and the payments to leave out. Its reply parses as PaymentsResponse, its error body as
 * PaymentError.
 */
class PaymentsRequest(
    val reservationId: String,
    val reservationToken: String,
    val features: Set<String>,
    val api: RemoteApi,
    connectionChecker: Marker,
    converterFactory: Converter.Factory,
    errorStringProvider: Listener,
) : ErrorMappedRequest<PaymentsResponse>(
    PaymentsResponse::class.java,
    connectionChecker,
    converterFactory,
    errorStringProvider,
    1,
)
