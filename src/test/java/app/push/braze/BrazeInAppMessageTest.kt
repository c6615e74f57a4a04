package app.push.braze

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.featureflag.EnableBraze
import com.braze.Braze
import com.braze.models.inappmessage.InAppMessageModal
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.views.InAppMessageModalView
import consent5.ConsentData
import consent5.ConsentService
import de.braberio.activity.MainActivity
import de.braberio.app.FlixApp
import de.braberio.backend.BackendStandIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrazeInAppMessageTest {

    companion object {
        private lateinit var backend: BackendStandIn

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.startForApp()
            // The SDK sends nothing: its requests would go to this machine.
            Braze.outboundNetworkRequestsOffline = true
            Braze.setEndpointProvider { it.buildUpon().scheme("http").encodedAuthority("127.0.0.1:9").build() }
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as FlixApp

    private fun consentToBraze(given: Boolean) {
        app.appInjector.remoteConfig.values[EnableBraze.ENABLE_BRAZE.key] = "true"
        app.appInjector.consent.consentManager.applyServiceStates(arrayListOf(ConsentData(ConsentService.BRAZE, given)))
    }

    private fun shownMessage(activity: MainActivity): InAppMessageModalView? {
        var found: InAppMessageModalView? = null
        val deadline = System.currentTimeMillis() + 15_000
        while (found == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            found = find(activity.window.decorView)
        }
        return found
    }

    private fun find(view: View): InAppMessageModalView? = when (view) {
        is InAppMessageModalView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun message() = InAppMessageModal().apply {
        header = "New routes"
        message = "Now also to Prague"
    }

    @Test
    fun withConsentAnInAppMessageShowsOverTheApp() {
        consentToBraze(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        BrazeInAppMessageManager.getInstance().addInAppMessage(message())
        val shown = shownMessage(activity)
        assertNotNull(shown)
    }
}
