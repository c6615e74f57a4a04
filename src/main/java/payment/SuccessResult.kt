/*
 * Successful Outcome holding the AdyenCreditCardResponse of a card payment call.
 */
package payment

import de.braberio.network.entity.payment.creditcard.AdyenCreditCardResponse
import result.Outcome

data class Success(val response: AdyenCreditCardResponse) : Outcome()
