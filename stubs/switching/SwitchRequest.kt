// Stands in for the pending request of Braintree's browser switch: the real BrowserSwitchRequest is
// package-private in browser-switch 2.7.0 (which is in the build), so code outside its package can't use
// it. The switch the app started and is waiting to come back from, as kept in the switch's shared
// preferences.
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
