// Stands in for browser-switch's BrowserSwitchRequest (served, browser-switch 2.7.0, package-private there)
// under the obfuscated name the merged sources give it.
package c1

import android.net.Uri
import org.json.JSONObject

class c0_2(
    @JvmField val requestCode: Int,
    @JvmField val url: Uri?,
    @JvmField val metadata: JSONObject?,
    @JvmField val returnUrlScheme: String?,
    @JvmField val appLinkUri: Uri?,
    @JvmField val shouldNotifyCancellation: Boolean,
)
