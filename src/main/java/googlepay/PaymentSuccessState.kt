/*
 * The result of a successful Google Pay request, holding the server response; it prints as
 * Success.
 */
package googlepay

import de.braberio.network.entity.payment.googlepay.AdyenGooglePayResponse

data class PaymentSuccessState(
    val response: AdyenGooglePayResponse,
) : GooglePayResult() {

    override fun toString(): String = "Success(response=$response)"
}
