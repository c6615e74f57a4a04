/*
 * Builds a Custom Tabs view intent with an opaque toolbar color, a shown page title, optional URL
 * bar hiding and request headers taken from FormDependencies, and pins it to one browser package.
 * findCustomTabsPackage takes every activity that handles a plain http view intent, keeps those
 * whose package also resolves the Custom Tabs connection service, and picks one. It takes the only
 * candidate, else the default browser unless some handler has site-specific filters, else a Chrome
 * variant in fixed order, else null. createIntent calls that lookup on every build, so each intent
 * reflects the browsers installed at that moment.
 */
package app.customtabs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Browser
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import app.logging.Logger
import app.util.SdkUtils
import app.wiring.FormDependencies
import androidx.core.content.ContextCompat
import app.resources4.ColorRes

class CustomTabsIntentBuilder(
    val configurationProvider: FormDependencies
) {

    fun createIntent(context: Context, uri: Uri, useUrlBarHiding: Boolean): Intent {
        return CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(
                        ContextCompat.getColor(context, ColorRes.flix_status_bar) or 0xff000000.toInt()
                    )
                    .build()
            )
            .setShowTitle(true)
            .setUrlBarHidingEnabled(useUrlBarHiding)
            .build()
            .intent.apply {
                // The headers travel in Browser.EXTRA_HEADERS as a Bundle of strings, which is the
                // form that extra expects.
                val headers = Bundle().apply {
                    putString("Accept-Language", configurationProvider.acceptLanguage)
                    putString("X-Installation-Id", configurationProvider.installationId)
                    putString("User-Agent", configurationProvider.userAgent)
                }
                putExtra(
                    Browser.EXTRA_HEADERS,
                    headers
                )
                val targetUri = if (useUrlBarHiding) {
                    uri.buildUpon()
                        .appendQueryParameter("platform", "app")
                        .build()
                } else {
                    uri
                }
                // A null result clears the package restriction, and the system then picks the
                // handler for the intent.
                setPackage(findCustomTabsPackage(context))
                data = targetUri
            }
    }

    companion object {
        /**
         * A package that declares a service for this action is treated as supporting Custom Tabs.
         */
        private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"
        /**
         * These four packages are the fallbacks, tried in the order stable, beta, dev, apps when
         * the default browser is not chosen.
         */
        private const val PACKAGE_CHROME_STABLE = "com.android.chrome"
        private const val PACKAGE_CHROME_BETA = "com.chrome.beta"
        private const val PACKAGE_CHROME_DEV = "com.chrome.dev"
        private const val PACKAGE_CHROME_APPS = "com.google.android.apps.chrome"

        fun findCustomTabsPackage(context: Context): String? {
            val pm = context.packageManager
            // The URL is only used to probe which apps handle generic web links; it is never
            // opened.
            val baseUri = "http://www.example.com".toUri()
            val defaultViewIntent = Intent(Intent.ACTION_VIEW, baseUri)

            // API 33 and later take ResolveInfoFlags, while older levels need the deprecated
            // int-flag overload.
            val defaultActivity = if (Build.VERSION.SDK_INT >= 33) {
                pm.resolveActivity(defaultViewIntent, PackageManager.ResolveInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION") pm.resolveActivity(defaultViewIntent, 0)
            }
            // This is null when nothing resolves, and the default-browser branch below is then
            // skipped.
            val defaultBrowser = defaultActivity?.activityInfo?.packageName
            val resolvedActivityList = SdkUtils.queryActivities(pm, defaultViewIntent, 0)
            val packagesSupportingCustomTabs: MutableList<String> = ArrayList()
            for (info in resolvedActivityList) {
                val serviceIntent = Intent()
                serviceIntent.setAction(ACTION_CUSTOM_TABS_CONNECTION)
                serviceIntent.setPackage(info.activityInfo.packageName)
                // The service intent carries only the action and the candidate's package, so a
                // non-null result means that package itself exports the Custom Tabs service.
                val resolveInfo = if (Build.VERSION.SDK_INT >= 33) {
                        pm.resolveService(serviceIntent, PackageManager.ResolveInfoFlags.of(0))
                } else {
                    @Suppress("DEPRECATION")
                    pm.resolveService(serviceIntent, 0)
                }
                if (resolveInfo != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                }
            }
            // For example, with Chrome and another supporting browser set as default and no
            // site-specific handlers, the default browser wins. If a site-specific handler exists,
            // Chrome stable is chosen instead.
            if (packagesSupportingCustomTabs.isEmpty()) {
                return null
            } else if (packagesSupportingCustomTabs.size == 1) {
                return packagesSupportingCustomTabs[0]
            } else if (!defaultBrowser.isNullOrBlank() && !hasSpecializedHandlerIntents(
                    context,
                    defaultViewIntent
                ) && packagesSupportingCustomTabs.contains(defaultBrowser)
            ) {
                return defaultBrowser
            } else if (packagesSupportingCustomTabs.contains(PACKAGE_CHROME_STABLE)) {
                return PACKAGE_CHROME_STABLE
            } else if (packagesSupportingCustomTabs.contains(PACKAGE_CHROME_BETA)) {
                return PACKAGE_CHROME_BETA
            } else if (packagesSupportingCustomTabs.contains(PACKAGE_CHROME_DEV)) {
                return PACKAGE_CHROME_DEV
            } else if (packagesSupportingCustomTabs.contains(PACKAGE_CHROME_APPS)) {
                return PACKAGE_CHROME_APPS
            }
            return null
        }

        // True when some handler declares a filter with both data authorities and data paths.
        private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
            try {
                val pm = context.packageManager
                // GET_RESOLVED_FILTER makes each ResolveInfo carry its matching filter; without
                // it, filter is null and every handler is skipped.
                val handlers = SdkUtils.queryActivities(pm, intent, PackageManager.GET_RESOLVED_FILTER)
                if (handlers.isEmpty()) return false
                for (resolveInfo in handlers) {
                    val filter = resolveInfo.filter ?: continue
                    // A filter listing both authorities and paths matches only particular sites,
                    // unlike a general browser that accepts any http URL.
                    if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                    if (resolveInfo.activityInfo == null) continue
                    return true
                }
            } catch (e: RuntimeException) {
                // A RuntimeException from the package manager is logged and the method falls
                // through to false.
                Logger.error(RuntimeException(e))
            }
            return false
        }
    }

}
