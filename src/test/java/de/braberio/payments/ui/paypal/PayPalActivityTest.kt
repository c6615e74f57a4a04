package de.braberio.payments.ui.paypal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.payment4.PaymentSupport
import com.braintreepayments.api.PayPalCheckoutRequest
import app.paypal.checkout.PayPalPaymentFragment
import de.braberio.checkout.ui.CheckoutSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * PayPal chosen in the payment method list: the buy button opens the PayPal screen, which gets the
 * client token and the signature from the backend; Braintree's PayPal flow does not tokenize an
 * account, so the payment ends unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PayPalActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun payPalChosenInTheListEndsUnpaid() {
        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "PayPal")
        assertEquals(PayPalActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(PayPalActivity::class.java, toPayment).setup().get()
        val fragment = steps.waitFor("PayPal screen") { payment.supportFragmentManager.fragments.firstOrNull { it is PayPalPaymentFragment } as PayPalPaymentFragment? }
        // The client token and the signature come from the backend; Braintree's PayPal client then
        // refuses the backend's client token, so no PayPal account is tokenized and nothing is paid.
        val viewModel = fragment.viewModel
        steps.waitFor("PayPal flow") { viewModel.paymentSignature }
        val checking = payment.getString(payment.resources.getIdentifier("payment_check", "string", payment.packageName))
        steps.waitFor("Braintree's answer") { viewModel.payButtonText.get() == checking }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
        assertNull(viewModel.nonce)
        assertNull(viewModel.pollOrderUiModel.paymentHash)
        assertNull(viewModel.pollOrderUiModel.successData.value)
        assertFalse(payment.isFinishing && shadowOf(payment).resultCode == Activity.RESULT_OK)
    }

    @Test
    fun payPalsBrowserReturnReachesTheScreensPayPalClient() {
        val screen = Robolectric.buildActivity(PayPalActivity::class.java, steps.payWith(steps.checkoutWithPassenger(), "PayPal")).setup()
        val payment = screen.get()
        val fragment = steps.waitFor("PayPal screen") { payment.supportFragmentManager.fragments.firstOrNull { it is PayPalPaymentFragment } as PayPalPaymentFragment? }
        val checking = payment.getString(payment.resources.getIdentifier("payment_check", "string", payment.packageName))
        steps.waitFor("Braintree's answer") { fragment.viewModel.payButtonText.get() == checking }
        // The test plays PayPal's approval: the PayPal client's browser switch, which Braintree allows only
        // where an activity takes its return scheme, with the approval and success addresses PayPal names.
        val braintree = fragment.braintreeClient
        val approval = Ut.e_2(PayPalCheckoutRequest("12.00"))
        approval.d = "https://paypal.example/checkoutnow?token=EC-1"
        approval.f = braintree.getReturnUrlScheme() + "://onetouch/v1/success"
        PaymentSupport.launchBrowserSwitch(PaymentSupport(payment, braintree), payment, approval, false)
        assertEquals(approval.d, shadowOf(payment).nextStartedActivity.dataString)
        assertNotNull(braintree.getBrowserSwitchResult(payment))
        screen.pause()
        // The browser comes back to Braintree's scheme; the manifest routes it to the PayPal screen, whose
        // PayPal client takes it on resume and hands its outcome to the screen.
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(approval.f.toString() + "?token=EC-1&PayerID=P1")).setPackage(payment.packageName)
        assertEquals(PayPalActivity::class.java.name, payment.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        screen.newIntent(back).resume()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
        assertNull(braintree.getBrowserSwitchResult(payment))
        assertNull(fragment.viewModel.nonce)
        assertFalse(payment.isFinishing && shadowOf(payment).resultCode == Activity.RESULT_OK)
    }
}
