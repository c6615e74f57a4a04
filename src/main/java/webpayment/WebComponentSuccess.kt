/*
 * A successful web component request, holding the server's Adyen response.
 */
package webpayment

import de.braberio.network.entity.payment.webcomponent.AdyenWebComponentResponse
import result.WebComponentResponse

data class WebComponentSuccess(val response: AdyenWebComponentResponse) : WebComponentResponse()
