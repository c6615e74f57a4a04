/*
 * Successful PayU card payment result wrapping the response, printed with a short "Success" label.
 */
package app.payment.model

import app.payment.result.PaymentResult
import de.braberio.network.entity.payment.payu.PayUCreditCardResponse

data class PayUCreditCardSuccess(val response: PayUCreditCardResponse) : PaymentResult() {
    override fun toString() = "Success(response=$response)"
}
