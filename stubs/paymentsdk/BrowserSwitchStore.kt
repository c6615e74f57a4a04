// Stands in for the persistent store of Braintree's browser switch: the real BrowserSwitchPersistentStore
// is package-private in browser-switch 2.7.0 (which is in the build), so code outside its package can't
// use it. The pending switch request is kept as JSON in the switch's own shared preferences, beside the
// result the project's code reads there.
package paymentsdk

import android.content.Context
import org.json.JSONException
import switching.SwitchRequest

class BrowserSwitchStore {

    companion object {
        private const val PREFERENCES = "com.braintreepayment.browserswitch.persistentstore"
        private const val REQUEST_KEY = "browserSwitch.request"

        @JvmField
        val shared = BrowserSwitchStore()

        private fun preferences(context: Context) =
            context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

        /** The request waiting for the browser to come back, or null when none is stored or it can't be read. */
        @JvmStatic
        fun pendingRequest(context: Context): SwitchRequest? {
            val json = preferences(context).getString(REQUEST_KEY, null) ?: return null
            return try {
                SwitchRequest.fromJson(json)
            } catch (e: JSONException) {
                null
            }
        }
    }
}
