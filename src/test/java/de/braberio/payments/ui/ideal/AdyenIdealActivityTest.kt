package de.braberio.payments.ui.ideal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import adyen.AdyenIdealFragment
import app.payment.adyen2.WebComponentPaymentFragment
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.shown
import de.braberio.checkout.ui.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * iDEAL chosen in the payment method list: the buy button opens the iDEAL form, whose details go on
 * to the bank's website through the web component payment; the redirect back is unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class AdyenIdealActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun idealChosenInTheListGoesToTheBankAndComesBackUnpaid() {
        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "iDEAL")
        assertEquals(AdyenIdealActivity::class.java.name, toPayment.component!!.className)
        val controller = Robolectric.buildActivity(AdyenIdealActivity::class.java, toPayment).setup()
        val payment = controller.get()
        steps.waitFor("iDEAL form") { payment.supportFragmentManager.fragments.firstOrNull { it is AdyenIdealFragment } }
        shown(payment.window.decorView, TextView::class.java).first { it.text == "Continue" }.performClick()
        steps.waitFor("web component payment") {
            payment.supportFragmentManager.findFragmentByTag("AdyenWebComponentPayReservationFragment") as? WebComponentPaymentFragment
        }
        assertTrue("ideal" in payment.texts())

        // The bank's website sends the shopper back unpaid: the payment ends cancelled.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("examplecheckout://payments.example/ideal?redirectResult=x")))
        steps.waitFor("ended payment") { payment.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).resultCode)
    }
}
