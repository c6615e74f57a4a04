/*
 * A successful PaymentResult wrapping the signature response; toString labels it Success instead
 * of the class name.
 */
package app.payment

import de.braberio.network.entity.payment.signature.PaymentSignatureResponse
import outcome.PaymentResult

data class PaymentSuccessResult(val response: PaymentSignatureResponse) : PaymentResult() {

    override fun toString(): String = "Success(response=$response)"
}
