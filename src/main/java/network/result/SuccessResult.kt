/*
 * Successful Pix result wrapping the Adyen Pix response from the submission.
 */
package network.result

import de.braberio.network.entity.payment.pix.AdyenPixResponse
import payment.pix.Pix

data class SuccessResult(
    val response: AdyenPixResponse
) : Pix.Result()
