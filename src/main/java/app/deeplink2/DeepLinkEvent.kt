package app.deeplink2

import app.payload.JsonPayload
import java.util.HashMap

/**
 * The schema URI fixes the event type, and the payload's only field is url.
 */
class DeepLinkEvent(url: String) : JsonPayload("iglu:com.snowplowanalytics.mobile/deep_link/jsonschema/1-0-0") {
    private val params: MutableMap<String?, String?> = HashMap()
    init {
        params[KEY_URL] = url
        setData(params)
    }

    companion object {
        private const val KEY_URL = "url"
    }
}
