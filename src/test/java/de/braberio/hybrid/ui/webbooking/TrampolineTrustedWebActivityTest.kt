package de.braberio.hybrid.ui.webbooking

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import de.braberio.app.FlixApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The web booking's trampoline binds to the browser's Custom Tabs service, opens the booking page in it as a
 * trusted web activity, asks for the page's message channel once the page has loaded, and closes when the page
 * is left. The browser is a device's app: a plain stand-in service here, on a browser the app allows.
 */
@RunWith(RobolectricTestRunner::class)
class TrampolineTrustedWebActivityTest {

    /** Stands in for the browser's Custom Tabs service: keeps the session and the channels asked for. */
    class BrowserStandIn : CustomTabsService() {
        var session: CustomTabsSessionToken? = null
        val channels = mutableListOf<Uri>()

        override fun warmup(flags: Long) = true
        override fun newSession(sessionToken: CustomTabsSessionToken): Boolean {
            session = sessionToken
            return true
        }
        override fun mayLaunchUrl(sessionToken: CustomTabsSessionToken, url: Uri?, extras: Bundle?, otherLikelyBundles: MutableList<Bundle>?) = true
        override fun extraCommand(commandName: String, args: Bundle?): Bundle? = null
        override fun updateVisuals(sessionToken: CustomTabsSessionToken, bundle: Bundle?) = true
        override fun requestPostMessageChannel(sessionToken: CustomTabsSessionToken, postMessageOrigin: Uri): Boolean {
            channels += postMessageOrigin
            return true
        }
        override fun postMessage(sessionToken: CustomTabsSessionToken, message: String, extras: Bundle?) = RESULT_SUCCESS
        override fun validateRelationship(sessionToken: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?) = true
        override fun receiveFile(sessionToken: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = true
    }

    private val browser = "com.android.chrome"

    /** Installs the browser: its https view activity, its Custom Tabs service for trusted web activities. */
    private fun installBrowser(app: FlixApp): BrowserStandIn {
        val packages = shadowOf(app.packageManager)
        val connection = ComponentName(browser, "$browser.CustomTabsConnectionService")
        packages.addActivityIfNotPresent(ComponentName(browser, "$browser.Main"))
        packages.addServiceIfNotPresent(connection)
        val info = packages.getInternalMutablePackageInfo(browser)
        info.versionName = "120.0"
        info.longVersionCode = 612000000
        info.services = (info.services ?: emptyArray<ServiceInfo>()) + ServiceInfo().apply {
            packageName = browser
            name = "androidx.browser.customtabs.PostMessageService"
            applicationInfo = info.applicationInfo
        }
        packages.addIntentFilterForActivity(ComponentName(browser, "$browser.Main"), IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("https")
        })
        packages.addIntentFilterForService(connection, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).apply {
            addCategory("androidx.browser.trusted.category.TrustedWebActivities")
        })
        val service = BrowserStandIn()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser), connection, service.onBind(Intent()),
        )
        return service
    }

    @Test
    fun theBookingPageOpensInTheBrowserAsATrustedWebActivity() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val browserService = installBrowser(app)
        val page = Uri.parse("https://android.shop.brand-one.example/search?departureCity=88&arrivalCity=94&rideDate=18.12.2026&adult=1")

        val trampoline = Robolectric.buildActivity(
            TrampolineTrustedWebActivity::class.java,
            Intent(app, TrampolineTrustedWebActivity::class.java).putExtra("URI_PARAM", page),
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(trampoline).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(page, opened.data)
        assertEquals(browser, opened.`package`)
        assertTrue(opened.getBooleanExtra("android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY", false))

        // The page has loaded: the trampoline asks for the channel to the page's messages.
        browserService.session!!.callback!!.onNavigationEvent(CustomTabsCallback.NAVIGATION_FINISHED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(page), browserService.channels)

        shadowOf(trampoline).receiveResult(opened, Activity.RESULT_CANCELED, null)
        assertTrue(trampoline.isFinishing)
    }
}
