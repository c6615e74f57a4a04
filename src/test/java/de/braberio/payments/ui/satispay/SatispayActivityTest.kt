package de.braberio.payments.ui.satispay

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import app.featureflag.EnableSatispayPayment
import app.payment.satispay.SatispayPayViewModel
import de.braberio.checkout.ui.CheckoutSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Satispay chosen in the payment method list: the buy button opens the Satispay screen, which gets the
 * payment signature and starts the Satispay payment; the provider's stand-in refuses it unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class SatispayActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun satispayChosenInTheListStartsThePaymentWhichTheProviderRefuses() {
        // The app started before this test's backend: the remote config that offers Satispay is fetched again.
        steps.app.appInjector.consent.remoteConfigFetcher.fetchConfig()
        steps.waitFor("Satispay flag") { steps.app.appInjector.remoteConfig.isEnabled(EnableSatispayPayment.ENABLE_SATISPAY_PAYMENT) }
        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "Satispay")
        assertEquals(SatispayActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(SatispayActivity::class.java, toPayment).setup().get()
        val fragment = steps.waitFor("Satispay step") { payment.supportFragmentManager.findFragmentByTag("SatispayPayReservationFragment") }
        val satispay = ViewModelProvider(fragment, steps.app.appInjector.viewModelFactory)[SatispayPayViewModel::class.java].satispayPayUiModel
        steps.waitFor("refused payment") { satispay.errorMessage.get() == "The payment provider did not confirm the payment." }
        // No payment page opens and nothing is paid.
        assertFalse(satispay.isLoading.get())
        assertNull(shadowOf(payment).nextStartedActivity)
        assertFalse(shadowOf(payment).resultCode == Activity.RESULT_OK)
    }
}
