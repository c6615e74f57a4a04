// Stands in for the PayPal request flow of the Braintree SDK (its request client, data collector and
// result) as the project's merged sources call it (app.braberio.integration.IntegrationHub.onResult):
// braintree-core and paypal 4.49.1 are in the build, but their package-private PayPalResponse,
// PayPalInternalClientCallback and PayPalPaymentResource have another shape, and the risk data
// collector (Magnes) is not served. Written from the callers.
package paypalresponse

import org.json.JSONException
import org.json.JSONObject

/** The payment resource the PayPal request answers: where the buyer approves it. */
class ApprovalResponse(@JvmField val redirectUrl: String?) {
    companion object {
        /**
         * Reads the redirect URL of a single payment (paymentResource.redirectUrl) or the approval URL of
         * a billing agreement (agreementSetup.approvalUrl); null when neither is there.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parse(body: String): ApprovalResponse {
            val json = JSONObject(body)
            val payment = json.optJSONObject("paymentResource")
            val url = if (payment != null) payment.optString("redirectUrl", "") else json.optJSONObject("agreementSetup")?.optString("approvalUrl", "")
            return ApprovalResponse(url?.takeIf { it.isNotEmpty() })
        }
    }
}
