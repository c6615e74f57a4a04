/*
 * Bundles the supported-browser config holder, version reader, active-browser tracker and the
 * context's package manager for the TWA resolver.
 */
package browser

import android.content.Context
import android.content.pm.PackageManager

class BrowserSupportDependencies(
    context: Context,
    val getSupportedBrowsers: SupportedBrowsersHolder,
    val getAppVersion: PackageVersionReader,
    val trackActiveBrowser: ActiveBrowserTracker,
) {
    val packageManager: PackageManager = context.packageManager
}
