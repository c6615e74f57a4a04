/*
 * Drives MainActivity under Robolectric on the BackendTest setup. Each test grants or withholds
 * Braze consent through the app's consent manager, pushes a modal in-app message into
 * BrazeInAppMessageManager, and polls the activity's view tree for the modal view. Braze is kept
 * offline for the whole class before any test runs. After each test the activity is torn down,
 * consent is withdrawn and the manager's message stack is cleared, so a message left unshown by
 * one test cannot appear in the next.
 */
package app.push.braze

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.featureflag.EnableBraze
import com.braze.Braze
import com.braze.models.inappmessage.InAppMessageModal
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.views.InAppMessageModalView
import consent5.ConsentData
import consent5.ConsentService
import de.braberio.activity.MainActivity
import de.braberio.app.FlixApp
import de.braberio.backend.BackendTest
import org.junit.After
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
import org.robolectric.android.controller.ActivityController

/**
 * Braze's in-app messages reach the screen through the activity listener that the app's
 * BrazeInitializer registers once the user consented to Braze (and its remote flag is on): a message
 * that Braze hands to its in-app message manager shows over MainActivity; without consent it is not shown.
 */
@RunWith(RobolectricTestRunner::class)
class BrazeInAppMessageTest : BackendTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun keepBrazeOffline() {
            // The SDK sends nothing, and a request it would send goes to this machine.
            Braze.outboundNetworkRequestsOffline = true
            // Rewrites every endpoint to plain http on a loopback address while keeping its path,
            // so any request that does leave the SDK stays on this machine.
            Braze.setEndpointProvider { it.buildUpon().scheme("http").encodedAuthority("127.0.0.1:9").build() }
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as FlixApp
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun closeAndWithdraw() {
        // The null checks cover a test that failed before start() set controller.
        controller?.pause()?.stop()?.destroy()
        // This also turns the remote flag on; only the consent state is withdrawn.
        consentToBraze(false)
        BrazeInAppMessageManager.getInstance().inAppMessageStack.clear()
    }

    private fun consentToBraze(given: Boolean) {
        // The remote flag is switched on together with the consent state, so consent is applied
        // while Braze is enabled.
        app.appInjector.remoteConfig.values[EnableBraze.ENABLE_BRAZE.key] = "true"
        app.appInjector.consent.consentManager.applyServiceStates(arrayListOf(ConsentData(ConsentService.BRAZE, given)))
    }

    private fun start(): MainActivity {
        // setup() takes the activity to resumed before deliverMessage runs.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller!!.get()
    }

    /** Braze hands a new message to its manager, as its in-app message event does. */
    private fun deliverMessage() {
        BrazeInAppMessageManager.getInstance().addInAppMessage(InAppMessageModal().apply {
            header = "New routes"
            message = "Now also to Prague"
        })
    }

    private fun shownMessage(activity: MainActivity, seconds: Int): InAppMessageModalView? {
        var found: InAppMessageModalView? = null
        // The loop polls every 50 ms until the deadline, so 15 seconds gives roughly 300 rounds.
        // Before each search of the decor view, idle() runs the main-looper work the manager has
        // posted.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (found == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            found = find(activity.window.decorView, InAppMessageModalView::class.java) { true }
        }
        return found
    }

    private fun <T : View> find(view: View, type: Class<T>, match: (T) -> Boolean): T? = when {
        type.isInstance(view) && match(type.cast(view)) -> type.cast(view)
        // The search is depth-first, and the first match in child order wins; a non-matching view
        // that is not a ViewGroup ends its branch with null.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type, match) }
        else -> null
    }

    @Test
    fun withConsentAnInAppMessageShowsOverTheApp() {
        consentToBraze(true)
        val activity = start()
        deliverMessage()

        val shown = shownMessage(activity, 15)
        assertNotNull("no in-app message over MainActivity", shown)
        // The message text must be on a TextView inside the modal itself, not just anywhere on the
        // screen.
        assertNotNull(find(shown!!, TextView::class.java) { it.text.toString() == "Now also to Prague" })
    }

    @Test
    fun withoutConsentAnInAppMessageIsNotShown() {
        val activity = start()
        deliverMessage()

        // This waits only 2 seconds, because here a pass means the wait runs out.
        assertNull(shownMessage(activity, 2))
        // Without consent, the initializer has stored no user data either.
        assertEquals(false, app.appInjector.braze.initializer.userDataState.hasUserData())
    }
}
