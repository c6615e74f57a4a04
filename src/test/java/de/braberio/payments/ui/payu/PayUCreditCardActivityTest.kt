package de.braberio.payments.ui.payu

import android.app.Activity
import app.payment.payu.PayUCreditCardPayReservationFragment
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.texts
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
 * PayU credit card chosen in the payment method list: the buy button opens the PayU screen, which gets
 * the payment signature and asks for the PayU payment page; the provider's stand-in refuses it unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PayUCreditCardActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun payUChosenInTheListAsksForThePaymentPageWhichTheProviderRefuses() {
        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "PayU credit card")
        assertEquals(PayUCreditCardActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(PayUCreditCardActivity::class.java, toPayment).setup().get()
        steps.waitFor("PayU step") { payment.supportFragmentManager.fragments.firstOrNull { it is PayUCreditCardPayReservationFragment } }
        steps.waitFor("refused payment") { "The payment provider did not confirm the payment." in payment.texts() }
        // No payment page opens and nothing is paid.
        assertNull(payment.supportFragmentManager.findFragmentByTag("PayUPaymentWebViewFragment"))
        assertFalse(shadowOf(payment).resultCode == Activity.RESULT_OK)
    }
}
