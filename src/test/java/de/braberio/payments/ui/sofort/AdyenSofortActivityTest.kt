/*
 * Drives a Sofort payment from checkout into AdyenSofortActivity under Robolectric. The
 * CheckoutSteps rule builds a checkout with a passenger and picks Sofort, which yields the intent
 * that the test then starts itself. Each test polls with waitFor until the activity's web
 * component fragment is attached. One test delivers a return deep link and expects a cancelled
 * result. The other clicks a button and expects a VIEW intent for the page the backend was set to
 * redirect to.
 */
package de.braberio.payments.ui.sofort

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import app.payment.adyen2.WebComponentPaymentFragment
import app.payment5.PaymentMethod3
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.shown
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sofort chosen in the payment method list: the buy button opens the Sofort screen, injected from the
 * application, which hosts the web component payment for Sofort; the redirect back is unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class AdyenSofortActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun sofortChosenInTheListStartsTheWebComponentPaymentAndComesBackUnpaid() {
        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "Sofort")
        // payWith only returns the intent; this fixes which activity it targets before the test
        // builds that activity itself.
        assertEquals(AdyenSofortActivity::class.java.name, toPayment.component!!.className)
        val controller = Robolectric.buildActivity(AdyenSofortActivity::class.java, toPayment).setup()
        val payment = controller.get()
        val fragment = steps.waitFor("web component payment") {
            // The fragment is found by tag; the safe cast turns a missing or differently typed
            // fragment into null, so waitFor keeps polling.
            payment.supportFragmentManager.findFragmentByTag("AdyenWebComponentPayReservationFragment") as? WebComponentPaymentFragment
        }
        val arguments = fragment.requireArguments()
        assertEquals(PaymentMethod3.ADYEN_SOFORT, arguments.getSerializable("web_component_payment_type"))
        // The deep link passed to newIntent below uses this same URL plus a redirectResult query.
        assertEquals("adyencheckout://payments.example/sofort", arguments.getString("web_component_return_url"))

        // The bank's website sends the shopper back unpaid: the payment ends cancelled.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("adyencheckout://payments.example/sofort?redirectResult=x")))
        // The result is not checked straight after newIntent; the test first polls isFinishing
        // through waitFor.
        steps.waitFor("ended payment") { payment.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).resultCode)
    }

    @Test
    fun thePayButtonOpensThePaymentWebsiteThatTheBackendRedirectsTo() {
        // This is set before the checkout is made, so the redirect page asserted below is the one
        // the backend hands back.
        steps.backend.cardRedirectPage = "https://bank.example/sofort/1"
        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "Sofort")
        val payment = Robolectric.buildActivity(AdyenSofortActivity::class.java, toPayment).setup().get()
        steps.waitFor("web component payment") {
            payment.supportFragmentManager.findFragmentByTag("AdyenWebComponentPayReservationFragment") as? WebComponentPaymentFragment
        }
        // The last button that shown returns is clicked, which the test's name takes to be the pay
        // button.
        shown(payment.window.decorView, Button::class.java).last().performClick()
        // started() yields the intent the activity launched; a VIEW action with the bank URL means
        // the page opens outside the activity.
        val website = steps.started()
        assertEquals(Intent.ACTION_VIEW, website.action)
        assertEquals("https://bank.example/sofort/1", website.dataString)
    }
}
