// Stands in for the PayPal request flow of the Braintree SDK (its request client, data collector and
// result) as the project's merged sources call it (app.braberio.integration.IntegrationHub.onResult):
// braintree-core and paypal 4.49.1 are in the build, but their package-private PayPalResponse,
// PayPalInternalClientCallback and PayPalPaymentResource have another shape, and the risk data
// collector (Magnes) is not served. Written from the callers.
package paymentsdk

import androidx.fragment.app.FragmentActivity
import collector.CollectorCallback
import org.json.JSONObject
import riskdata.RiskRequest
import java.util.UUID

/**
 * A request on its way: [target] is the client that sent it. As the risk data collector it
 * describes the device and submits risk requests, each under a fresh client metadata id; the
 * submitted requests are kept, nothing leaves the device.
 */
open class RequestChain(@JvmField val target: Any?) {
    private val submitted = ArrayList<RiskRequest>()

    /** The requests submitted so far. */
    val requests: List<RiskRequest> get() = synchronized(submitted) { ArrayList(submitted) }

    /** The device data as JSON: the app package and the device model. */
    open fun deviceData(activity: FragmentActivity): String =
        JSONObject()
            .put("app_id", activity.packageName)
            .put("device_model", android.os.Build.MODEL ?: "")
            .toString()

    /** Submits the request and answers its client metadata id; the callback gets the same id. */
    open fun submit(activity: FragmentActivity, request: RiskRequest, callback: CollectorCallback?): String {
        val clientMetadataId = UUID.randomUUID().toString().replace("-", "")
        synchronized(submitted) { submitted.add(request) }
        callback?.onSubmitted(clientMetadataId, null)
        return clientMetadataId
    }
}
