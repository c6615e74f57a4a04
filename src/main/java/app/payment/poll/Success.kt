/*
 * Successful poll outcome carrying the PollOrderResponse.
 */
package app.payment.poll

import app.delegate.PollOrderResult
import de.braberio.network.entity.payment.order.PollOrderResponse

data class PollOrderSuccess(
    val response: PollOrderResponse
) : PollOrderResult()
