package de.braberio.payments.ui.satispay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.featureflag.EnableSatispayPayment
import app.payment.satispay.SatispayPayViewModel
import de.braberio.checkout.ui.CheckoutSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.Fragment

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
        val (screen, fragment) = refusedSatispay()
        val payment = screen.get()
        val satispay = viewModel(fragment).satispayPayUiModel
        // No payment page opens and nothing is paid.
        assertFalse(satispay.isLoading.get())
        assertNull(shadowOf(payment).nextStartedActivity)
        assertFalse(shadowOf(payment).resultCode == Activity.RESULT_OK)
    }

    @Test
    fun theReturnAddressSentToSatispayOpensItsScreenWhichPollsTheOrder() {
        val (screen, fragment) = refusedSatispay()
        val payment = screen.get()
        val returnUrl = JSONObject(steps.backend.providerRequests.last().second).getString("return_url")
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("$returnUrl?paymentHash=hash-1")).setPackage(payment.packageName)
        // The manifest hands the provider's return to the Satispay screen, which polls the order the hash names.
        assertEquals(SatispayActivity::class.java.name, payment.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        screen.newIntent(back)
        val poll = viewModel(fragment).pollOrderUiModel
        steps.waitFor("polled order") { poll.errorMessage.get() == "The payment was not completed" }
        assertEquals("hash-1", poll.paymentHash)
    }

    @Test
    fun aReturnFromSatispayWithoutPaymentHashShowsTheError() {
        val (screen, fragment) = refusedSatispay()
        val payment = screen.get()
        val satispay = viewModel(fragment).satispayPayUiModel
        satispay.isErrorVisible.set(false)
        val returnUrl = JSONObject(steps.backend.providerRequests.last().second).getString("return_url")
        // The provider's return names no payment: the screen shows its unknown error.
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(returnUrl)).setPackage(payment.packageName))
        steps.waitFor("error view") { satispay.isErrorVisible.get() }
    }

    private fun viewModel(fragment: Fragment) =
        ViewModelProvider(fragment, steps.app.appInjector.viewModelFactory)[SatispayPayViewModel::class.java]

    /** Satispay chosen in the checkout: its screen, and its fragment once the provider refused the payment. */
    private fun refusedSatispay(): Pair<ActivityController<SatispayActivity>, Fragment> {
        // The app started before this test's backend: the remote config that offers Satispay is fetched again.
        steps.app.appInjector.consent.remoteConfigFetcher.fetchConfig()
        steps.waitFor("Satispay flag") { steps.app.appInjector.remoteConfig.isEnabled(EnableSatispayPayment.ENABLE_SATISPAY_PAYMENT) }
        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "Satispay")
        assertEquals(SatispayActivity::class.java.name, toPayment.component!!.className)
        val screen = Robolectric.buildActivity(SatispayActivity::class.java, toPayment).setup()
        val fragment = steps.waitFor("Satispay step") { screen.get().supportFragmentManager.findFragmentByTag("SatispayPayReservationFragment") }
        steps.waitFor("refused payment") { viewModel(fragment).satispayPayUiModel.errorMessage.get() == "The payment provider did not confirm the payment." }
        return screen to fragment
    }
}
