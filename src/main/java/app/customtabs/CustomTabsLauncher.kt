/*
 * Opens a URL in a Custom Tab when a supporting browser package is found, and otherwise as a plain
 * view intent. Any Throwable, including a missing activity or a malformed URL, is logged and
 * swallowed.
 */
package app.customtabs

import android.content.Context
import android.content.Intent
import android.provider.Browser
import androidx.core.net.toUri
import app.logging.Logger

class CustomTabsLauncher(
    val customTabs: CustomTabsIntentBuilder
) {

    fun openUrl(context: Context, url: String, useUrlBarHiding: Boolean) {
        try {
            val uri = url.toUri()
            // This lookup only decides the branch; createIntent repeats it to set the package.
            val customTabsPackage = CustomTabsIntentBuilder.findCustomTabsPackage(context)
            if (customTabsPackage.isNullOrBlank()) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // EXTRA_APPLICATION_ID tells the browser which app sent the link, so it can reuse
                // the same tab for that app.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
                context.startActivity(intent)
            } else {
                val intent = customTabs.createIntent(context, uri, useUrlBarHiding)
                context.startActivity(intent)
            }
        } catch (rt: Throwable) {
            Logger.error(RuntimeException(rt))
        }
    }
}
