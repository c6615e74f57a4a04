package googlepay

import de.braberio.network.entity.payment.googlepay.AdyenGooglePayResponse
import app.delegate.TripUtils

data class PaymentSuccessState(
    val response: AdyenGooglePayResponse,
) : TripUtils() {

    /**
     * Prints as Success(...), paired with the Error(...) form of the error state.
     */
    override fun toString(): String = "Success(response=$response)"
}
