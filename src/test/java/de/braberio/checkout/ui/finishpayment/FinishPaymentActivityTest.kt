package de.braberio.checkout.ui.finishpayment

import android.content.Intent
import android.widget.EditText
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.texts
import de.braberio.checkout.ui.view
import de.braberio.payments.ui.free.PayFreeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A booking that a voucher pays for in full: the checkout's buy button pays it through the free
 * payment, which books the order and opens its confirmation, loaded from the backend.
 */
@RunWith(RobolectricTestRunner::class)
class FinishPaymentActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun aBookingTheVoucherPaysForEndsOnItsOrderConfirmation() {
        val checkout = steps.checkoutWithPassenger()
        // The voucher that makes the booking free of charge, entered in the payment card.
        checkout.view("vvi_open_button").performClick()
        (checkout.view("vvi_voucher_value") as EditText).setText("FREERIDE")
        checkout.view("vvi_redeem_button").performClick()
        steps.waitFor("redeemed voucher") { checkout.view("vvi_remove_button").isShown }
        steps.waitFor("free booking") { checkout.view("vcc_buy_button").isEnabled }

        checkout.view("vcc_buy_button").performClick()
        val toPayment = steps.started()
        assertEquals(PayFreeActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(PayFreeActivity::class.java, toPayment).setup().get()
        val toConfirmation = steps.started()
        assertEquals(FinishPaymentActivity::class.java.name, toConfirmation.component!!.className)
        assertTrue(payment.isFinishing)
        val orderNumber = toConfirmation.getStringExtra("order_number")!!
        val confirmation = Robolectric.buildActivity(FinishPaymentActivity::class.java, toConfirmation).setup().get()

        // The order, loaded from the backend: its number, where its tickets went, and no loading error.
        steps.waitFor("confirmed order") { orderNumber in confirmation.texts() }
        assertTrue(confirmation.texts().any { "anna@example.org" in it })
        steps.waitFor("stored order") { runBlocking { steps.app.appInjector.tabs.localOrderStore.getOrderIds() }.isNotEmpty() }
    }

    @Test
    fun aWebOrderWithoutContactNamesNoNullContact() {
        // A web booking's confirmation, opened without the booker's e-mail and phone.
        val intent = Intent(steps.app, FinishPaymentActivity::class.java).putExtra("order_number", "3100000001")
            .putExtra("order_download_hash", "d0c5a1e2").putExtra("web_order", true)
        val confirmation = Robolectric.buildActivity(FinishPaymentActivity::class.java, intent).setup().get()
        steps.waitFor("confirmed order") { "3100000001" in confirmation.texts() }
        assertFalse(confirmation.texts().toString(), confirmation.texts().any { "null" in it })
    }
}
