/*
 * A Swish payment request that succeeded, carrying Adyen's Swish response.
 */
package payment2

import de.braberio.network.entity.payment.swish.AdyenSwishResponse

data class PaymentSuccess(val response: AdyenSwishResponse) : SwishPaymentResult()
