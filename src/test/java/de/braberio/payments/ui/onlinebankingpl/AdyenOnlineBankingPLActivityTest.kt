package de.braberio.payments.ui.onlinebankingpl

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.RadioButton
import android.widget.TextView
import app.payment.adyen.OnlineBankingPlFragment
import app.payment.adyen2.WebComponentPaymentFragment
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingPLPaymentMethod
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
 * Online banking chosen in the payment method list: the buy button opens its form with the backend's
 * banks; the bank picked goes on to the bank's website through the web component payment, and the
 * redirect back is unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class AdyenOnlineBankingPLActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun aBankChosenInTheFormGoesToTheBankAndComesBackUnpaid() {
        // The form's configuration checks the client key's form: the test sets a well-formed key of its own
        // (the build's is a placeholder).
        steps.app.appInjector.payments.adyenClientKey = "live_" + "A1b2C3d4".repeat(4)

        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "Online banking")
        assertEquals(AdyenOnlineBankingPLActivity::class.java.name, toPayment.component!!.className)
        val controller = Robolectric.buildActivity(AdyenOnlineBankingPLActivity::class.java, toPayment).setup()
        val payment = controller.get()
        steps.waitFor("online banking form") { payment.supportFragmentManager.fragments.firstOrNull { it is OnlineBankingPlFragment } }
        shown(payment.window.decorView, RadioButton::class.java).first { it.text == "mBank" }.performClick()
        shown(payment.window.decorView, TextView::class.java).first { it.text == "Continue" }.performClick()
        val web = steps.waitFor("web component payment") {
            payment.supportFragmentManager.findFragmentByTag("AdyenWebComponentPayReservationFragment") as? WebComponentPaymentFragment
        }
        assertEquals("81", web.requireArguments().getParcelable<OnlineBankingPLPaymentMethod>("web_component_payment_method")!!.issuer)
        assertTrue("onlineBanking_PL" in payment.texts())

        // The bank's website sends the shopper back unpaid: the payment ends cancelled.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("examplecheckout://payments.example/onlinebankingpl?redirectResult=x")))
        steps.waitFor("ended payment") { payment.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).resultCode)
    }
}
