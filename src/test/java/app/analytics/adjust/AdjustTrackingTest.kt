package app.analytics.adjust

import android.content.Intent
import consent5.ConsentData
import consent5.ConsentService
import de.braberio.app.FlixApp
import de.braberio.cart.ui.expiration.WelvoLiaReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Adjust's tracker as AppInjector.analytics runs it: the expired cart's alarm tracks the cart-expired
 * event, which reaches the Adjust SDK under the flavor's token once the user consented to Adjust.
 */
@RunWith(RobolectricTestRunner::class)
class AdjustTrackingTest {

    @Test
    fun theExpiredCartReachesAdjustOnceTheUserConsented() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val consent = app.appInjector.consent
        val expire = { WelvoLiaReceiver().onReceive(app, Intent(app, WelvoLiaReceiver::class.java)) }

        expire()
        assertNull(consent.adjustInitializer.adjustInstance)

        consent.consentManager.applyServiceStates(arrayListOf(ConsentData(ConsentService.ADJUST, true)))
        expire()
        val event = consent.adjustInitializer.adjustInstance!!.trackedEvents().single()
        assertEquals("1rtid3", event.eventToken)
    }
}
