/*
 * Sends one tracking event that lists the capabilities of every browser package passed to track.
 * The work runs on the IO dispatcher in the app scope. It reads each package's version, Custom
 * Tabs services and declared services, then serializes the list to JSON for the consent runner.
 * Any exception is logged and not rethrown.
 */
package browser

import app.consent.flow2.ConsentRunner
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import de.braberio.trusted.analytics.UnsupportedBrowser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.Logger
import serialization.Serializer
import app.analytics.TrackingEvent

class BrowserTrackingDependencies(
    context: Context,
    val getAppVersion: PackageVersionReader,
    val serializer: Serializer,
    val analytics: ConsentRunner,
    private val appCoroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) {
    val packageManager = context.packageManager

    fun track(
        browserPackageNames: Set<String>,
        customTabsServices: List<ResolveInfo>,
        defaultViewHandlerPackageName: String?,
    ) {
        appCoroutineScope.launch(ioDispatcher) {
            try {
                // Packages whose version cannot be read are dropped, so the list can be shorter
                // than the input set, or even empty.
                val state = browserPackageNames.mapNotNull { packageName ->
                    val service = customTabsServices.filter { it.serviceInfo.packageName == packageName }
                    val browserVersion = getAppVersion.getVersionInfo(packageName)

                    browserVersion?.let {
                        // Only services from this package count: hasTwa is true if any of them
                        // resolved with the TWA category.
                        val twaSupport = service.any {
                            it.filter?.hasCategory("androidx.browser.trusted.category.TrustedWebActivities") == true
                        }
                        val postMessageSupport = run {
                            // If the package has vanished since the version lookup, getPackageInfo
                            // throws NameNotFoundException. The outer catch then logs it, and
                            // nothing is sent for the whole batch.
                            val servicePackageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SERVICES)
                            servicePackageInfo.services
                                ?.any {
                                    it.name == "androidx.browser.customtabs.PostMessageService"
                                } == true
                        }

                        // When there is no default handler, isDefault is false for every package.
                        // hasCct is true when at least one Custom Tabs service belongs to the
                        // package.
                        UnsupportedBrowser(
                            packageName = packageName,
                            versionCode = browserVersion.code,
                            versionName = browserVersion.versionName,
                            isDefault = packageName == defaultViewHandlerPackageName,
                            hasCct = service.isNotEmpty(),
                            hasTwa = twaSupport,
                            hasPostMessage = postMessageSupport,
                        )
                    }
                }

                val trackingEvent = TrackingEvent(
                    serializer.listToJson(
                        UnsupportedBrowser::class.java,
                        state,
                    ),
                    3,
                )
                analytics.applyAll(trackingEvent)
            } catch (e: Exception) {
                Logger.error(RuntimeException("Cannot track unsupported browsers", e))
            }
        }
    }
}
