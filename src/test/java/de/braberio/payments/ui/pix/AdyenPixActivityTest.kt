package de.braberio.payments.ui.pix

import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payment.pix.PixPaymentFragment
import payment.pix.PixStatus

/**
 * Pix chosen in the payment method list: the buy button opens the Pix screen, which gets the payment
 * signature and starts the Pix payment, which the payment provider's stand-in does not pay.
 */
@RunWith(RobolectricTestRunner::class)
class AdyenPixActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun pixChosenInTheListStartsThePaymentAndTheProviderDoesNotPay() {
        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "Pix")
        assertEquals(AdyenPixActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(AdyenPixActivity::class.java, toPayment).setup().get()

        steps.waitFor("refused payment") { "The payment provider did not confirm the payment." in payment.texts() }
        val fragment = payment.supportFragmentManager.findFragmentByTag("AdyenPixPayReservationFragment") as PixPaymentFragment
        val viewModel = fragment.getBinding().viewState!!
        // The signature step passed; the Pix payment step failed for good, with no retry.
        assertEquals(PixStatus.PROCESS_PAYMENT, viewModel.status)
        assertFalse(viewModel.adyenPixPayUiModel.isActionInProgress.get())
        assertFalse(payment.isFinishing)
    }
}
