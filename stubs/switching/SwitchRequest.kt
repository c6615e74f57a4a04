// Stands in for the pending request of Braintree's browser switch (the browser-switch library that goes
// with the Braintree SDK), which no registry serves: the switch the app started and is waiting to come
// back from, as kept in the switch's shared preferences.
package switching

import android.net.Uri
import org.json.JSONException
import org.json.JSONObject

class SwitchRequest(
    @JvmField val returnUrlScheme: String?,
    @JvmField val appLinkUri: Uri?,
    @JvmField val shouldNotifyCancellation: Boolean,
) {
    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: String): SwitchRequest {
            val stored = JSONObject(json)
            return SwitchRequest(
                stored.optString("returnUrlScheme").takeIf { it.isNotEmpty() },
                stored.optString("appLinkUri").takeIf { it.isNotEmpty() }?.let(Uri::parse),
                stored.optBoolean("shouldNotify", true)
            )
        }
    }
}
