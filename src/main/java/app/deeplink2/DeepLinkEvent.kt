package app.deeplink2

import app.payload.JsonPayload
import java.util.HashMap

/**
 * The schema URI fixes the event type; the payload holds url and, once set, referrer.
 */
class DeepLinkEvent(url: String) : JsonPayload("iglu:com.snowplowanalytics.mobile/deep_link/jsonschema/1-0-0") {
    private val params: MutableMap<String?, String?> = HashMap()
    init {
        params[KEY_URL] = url
        setData(params)
    }

    /** Where the deep link came from: in the payload as referrer once set (a null one is left out). */
    var referrer: String? = null
        set(value) {
            field = value
            if (value == null) {
                params.remove(KEY_REFERRER)
            } else {
                params[KEY_REFERRER] = value
            }
        }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_REFERRER = "referrer"
    }
}
