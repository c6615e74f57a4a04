/*
 * Drives the PayU credit card checkout under Robolectric: the test picks PayU in the list, builds
 * PayUCreditCardActivity from the intent the buy button would start, and waits on CheckoutSteps
 * until the expected fragments or texts appear. With no payment page set on the backend, the
 * screen shows the refusal, opens no PayUPaymentWebViewFragment and never reports RESULT_OK. With
 * a page set, the test plays the page's last redirect through the web view's client and checks
 * that the card fragment takes back the hash.
 */
package de.braberio.payments.ui.payu

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.payment.payu.PayUPaymentWebViewFragment
import app.payment.payu.PendingAction
import app.payment.payu.PayUCreditCardPayReservationFragment
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.shown
import de.braberio.checkout.ui.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
        // The intent's component must name this activity, or building it below would start the
        // wrong screen.
        assertEquals(PayUCreditCardActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(PayUCreditCardActivity::class.java, toPayment).setup().get()
        steps.waitFor("PayU step") { payment.supportFragmentManager.fragments.firstOrNull { it is PayUCreditCardPayReservationFragment } }
        steps.waitFor("refused payment") { "The payment provider did not confirm the payment." in payment.texts() }
        // No payment page opens and nothing is paid.
        assertNull(payment.supportFragmentManager.findFragmentByTag("PayUPaymentWebViewFragment"))
        assertFalse(shadowOf(payment).resultCode == Activity.RESULT_OK)
    }

    @Test
    fun thePaymentPageReturningToTheSentAddressHandsItsHashBackToTheCardScreen() {
        // With a page address on the backend, the payment page fragment opens, where the first
        // test sees only the refusal.
        steps.backend.payUPaymentPage = "https://payu.example/pay/1"
        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "PayU credit card")
        val payment = Robolectric.buildActivity(PayUCreditCardActivity::class.java, toPayment).setup().get()
        val page = steps.waitFor("payment page") { payment.supportFragmentManager.findFragmentByTag("PayUPaymentWebViewFragment") as PayUPaymentWebViewFragment? }
        val webView = steps.waitFor("web view") { shown(page.requireView(), WebView::class.java).firstOrNull() }
        // The page ends on the return address the app sent with its request, carrying the payment hash.
        val returnUrl = steps.backend.providerRequests.last().first.queryParameter("return_url")
        val back = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("$returnUrl?paymentHash=hash-1")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Returning true means the client took the return itself instead of letting the WebView
        // load it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, back))
        steps.waitFor("card screen again") { payment.supportFragmentManager.findFragmentByTag("PayUPaymentWebViewFragment") == null }
        val card = payment.supportFragmentManager.findFragmentByTag("PayUCreditCardPayReservationFragment") as PayUCreditCardPayReservationFragment
        // The hash from the return's query, "hash-1", lands in receiptState together with
        // POLL_ORDER as the next step.
        assertEquals("hash-1", card.binding.receiptState!!.paymentHash)
        assertEquals(PendingAction.POLL_ORDER, card.binding.receiptState!!.pendingAction)
    }
}
