// Stands in for the Adyen checkout SDK's custom-tabs launcher (no registry serves the SDK), under the
// name the sources give it: the redirect handler's second try, opening the uri in a custom tab.
package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

object TextAccessibilityAdapter {
    /** False when no app can show a custom tab for the uri. */
    @JvmStatic
    fun tryCustomTabs(uri: Uri, context: Context): Boolean =
        try {
            CustomTabsIntent.Builder().setShowTitle(true).build().launchUrl(context, uri)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
}
