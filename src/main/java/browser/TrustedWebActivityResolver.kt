/*
 * Chooses an installed browser package to host a Trusted Web Activity. It first keeps the Custom
 * Tabs services whose package meets four conditions: a readable version, the TWA category, a
 * declared PostMessageService and a configured supported version range. Packages that are eligible
 * but unsupported are reported as active browsers. It then returns the first of those packages
 * found among the activities that handle a generic https view intent. If none qualifies, all of
 * those browser packages are reported as unsupported and null is returned.
 */
package browser

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import app.config.BrowserSupportConfig
import de.braberio.trusted.analytics.ActiveBrowser
import app.logging.Logger

class TrustedWebActivityResolver(
    context: Context,
    private val filterSupportedCustomTabsServices: BrowserSupportDependencies,
    private val trackUnsupportedBrowsers: BrowserTrackingDependencies,
) {
    private val packageManager: PackageManager = context.packageManager

    fun resolveTwaPackage(): String? {
        // The URI carries only the https scheme, so it matches any activity filtering on that
        // scheme.
        val genericUrlIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("https", "", null))

        val defaultViewHandlerInfo = packageManager
            .resolveActivity(genericUrlIntent, PackageManager.MATCH_DEFAULT_ONLY)
        val defaultViewHandlerPackageName = defaultViewHandlerInfo?.activityInfo?.packageName
        // GET_RESOLVED_FILTER fills ResolveInfo.filter, which the TWA category check below reads.
        val customTabsServices = packageManager.queryIntentServices(
            Intent("android.support.customtabs.action.CustomTabsService"),
            PackageManager.GET_RESOLVED_FILTER,
        )

        // When no list is configured, the built-in default list is used.
        val supportedBrowsersFlat = filterSupportedCustomTabsServices.getSupportedBrowsers.supportedBrowsersStore.supportedBrowsers ?: BrowserSupportConfig.defaultSupportedBrowsers
        val supportedBrowsers = supportedBrowsersFlat.browsers

        val trustedWebActivityProviders = customTabsServices.mapNotNull { info ->
            val packageName = info.serviceInfo.packageName
            val browserVersion = filterSupportedCustomTabsServices.getAppVersion.getVersionInfo(packageName)
            if (browserVersion == null) {
                Logger.error(IllegalArgumentException("Browser $packageName version is null"))
                null
            } else {
                val twaSupport = info.filter?.hasCategory("androidx.browser.trusted.category.TrustedWebActivities")

                // twaSupport is null when the filter is missing, so only an explicit true
                // continues.
                if (twaSupport == true) {
                    // A NameNotFoundException here is not caught, so it propagates out of
                    // resolveTwaPackage.
                    val servicePackageInfo = filterSupportedCustomTabsServices.packageManager.getPackageInfo(packageName, PackageManager.GET_SERVICES)
                    val serviceInfo = servicePackageInfo.services
                        ?.firstOrNull {
                            it.name == "androidx.browser.customtabs.PostMessageService"
                        }
                    if (serviceInfo != null) {
                        // Both bounds are inclusive: with minVersion 100 and maxVersion 200, codes
                        // 100 and 200 qualify, but 201 does not.
                        val isSupportedBrowser = supportedBrowsers.any { browser ->
                            (packageName in browser.packages) &&
                                (browser.minVersion <= browserVersion.code) &&
                                (browserVersion.code <= browser.maxVersion)
                        }

                        if (isSupportedBrowser) {
                            packageName
                        } else {
                            val browser = ActiveBrowser(
                                packageName = packageName,
                                versionCode = browserVersion.code,
                                versionName = browserVersion.versionName,
                                isDefault = packageName == defaultViewHandlerPackageName,
                            )
                            // Tracking runs asynchronously, and the package stays excluded.
                            filterSupportedCustomTabsServices.trackActiveBrowser.track(browser)

                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }

        // Default-only matches are added before MATCH_ALL ones. The set keeps insertion order,
        // which decides the preferred package below.
        val browserPackages = mutableSetOf<ResolveInfo>().apply {
            addAll(packageManager.queryIntentActivities(genericUrlIntent, PackageManager.MATCH_DEFAULT_ONLY))
            addAll(packageManager.queryIntentActivities(genericUrlIntent, PackageManager.MATCH_ALL))
        }

        // Keys are package names, so several activities from one package collapse into one entry
        // with the same kind.
        val twaStatus = browserPackages.associate { info ->
            info.activityInfo.packageName to
                if (trustedWebActivityProviders.contains(info.activityInfo.packageName)) {
                    BrowserKind.TWA
                } else {
                    BrowserKind.OTHER
                }
        }

        // Takes the first TWA entry in insertion order, so a default-only match wins over later
        // ones.
        val preferredTwaPackage = twaStatus.entries.firstOrNull { it.value == BrowserKind.TWA }?.key
        if (preferredTwaPackage == null) {
            val packageNames = twaStatus.keys

            // Every browser package name is reported, not only Custom Tabs providers.
            trackUnsupportedBrowsers.track(packageNames, customTabsServices, defaultViewHandlerPackageName)
        }

        return preferredTwaPackage
    }
}
