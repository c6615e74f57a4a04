// Stands in for the Custom Tabs intent builder that Braintree's browser-switch client uses
// (androidx.browser, not in the build) under the obfuscated name the merged sources give it.
package O0

import android.content.Intent
import android.os.Bundle

class a_2 {
    /** Builds the Custom Tabs intent: [CustomTabsIntent.b] the VIEW intent, [CustomTabsIntent.c] its start options. */
    fun d(): CustomTabsIntent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.putExtras(Bundle().apply { putBinder("android.support.customtabs.extra.SESSION", null) })
        return CustomTabsIntent(intent, null)
    }
}

class CustomTabsIntent(@JvmField val b: Any?, @JvmField val c: Any?)
