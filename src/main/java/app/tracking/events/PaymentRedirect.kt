/*
 * Holds a redirect URL plus an integer variant chosen by the constructor: 2 by default, 1 for
 * Base64-encoded bytes, 3 for a plain label, or any value the caller passes. lookup turns it into
 * an analytics event, and fromJson builds one from a payment response.
 */
package app.tracking.events

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import android.util.Base64
import org.json.JSONObject
import snowplow.SnowplowEvent
import app.state.JsonUtils2

class PaymentRedirect : ValueLookup {
    // Variant selector; types 1 and 4 render the stored text from toString()
    private val type: Int
    var url: String? = null

    constructor() {
        this.type = 2
    }

    constructor(url: String?, type: Int) {
        this.type = type
        this.url = url
    }

    constructor(bytes: ByteArray) {
        this.type = 1
        // Base64.DEFAULT wraps lines and ends with a newline, so the stored text can contain line
        // breaks.
        this.url = Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    constructor(label: String) {
        this.type = 3
        this.url = label
    }

    /**
     * Only a SnowplowTracker is accepted; any other step throws instead of returning a map.
     */
    override fun lookup(tracker: ConsentStep): Map<String, Any> {
        if (tracker !is SnowplowTracker) {
            throw IllegalStateException("Exploration map click in search mask event is not supported for $tracker")
        }
        return mapOf("snowplow_event" to SnowplowEvent("Search Interactions", "discover_exploration_map").also { it.url = url })
    }

    override fun toString(): String {
        return when (this.type) {
            // A null url prints as the text "null" here.
            1, 4 -> this.url.toString()
            else -> super.toString()
        }
    }

    companion object {
        fun fromJson(json: String): PaymentRedirect {
            val jsonObject = JSONObject(json)
            val paymentRedirect = PaymentRedirect()
            // A paymentResource redirectUrl is used first; without that object, the agreementSetup
            // approvalUrl is read instead.
            val redirectUrl: JSONObject? = jsonObject.optJSONObject("paymentResource")
            if (redirectUrl != null) {
                paymentRedirect.url = JsonUtils2.getStringOrDefault(redirectUrl, "redirectUrl", "")
            } else {
                paymentRedirect.url = JsonUtils2.getStringOrDefault(jsonObject.optJSONObject("agreementSetup"), "approvalUrl", "")
            }

            return paymentRedirect
        }
    }
}
