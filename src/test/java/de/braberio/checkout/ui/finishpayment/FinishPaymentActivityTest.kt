package de.braberio.checkout.ui.finishpayment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.model2.SelectedProductType
import de.braberio.app.FlixApp
import de.braberio.backend.BackendStandIn
import de.braberio.checkout.ui.CheckoutActivity
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import de.braberio.payments.ui.free.PayFreeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * A booking that a voucher pays for in full: the checkout's buy button pays it through the free
 * payment, which books the order and opens its confirmation, loaded from the backend.
 */
@RunWith(RobolectricTestRunner::class)
class FinishPaymentActivityTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = BackendStandIn.startForApp()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication() as FlixApp

    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        throw AssertionError("No $what")
    }

    private fun Activity.view(id: String): View = findViewById(resources.getIdentifier(id, "id", packageName))

    private fun shown(view: View, type: Class<out TextView>): List<TextView> = when {
        !view.isShown -> emptyList()
        type.isInstance(view) -> listOf(view as TextView)
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it), type) }
        else -> emptyList()
    }

    private fun Activity.texts() = shown(window.decorView, TextView::class.java).map { it.text.toString() }

    private fun started(): Intent = waitFor("started activity") { shadowOf(app).nextStartedActivity }

    @Test
    fun aBookingTheVoucherPaysForEndsOnItsOrderConfirmation() {
        val trip = "102:0:1:" + LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        runBlocking { app.appInjector.searchResults.tripCartSync(trip, arrayListOf(SelectedProductType("adult", "adult", 1))) }
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        val toPassengers = started()
        val passengers = Robolectric.buildActivity(PassengerActivity::class.java, toPassengers).setup().get()
        val fields = waitFor("passenger form") { shown(passengers.window.decorView, EditText::class.java).takeIf { it.size >= 4 } }
        fields[0].setText("anna@example.org")
        fields[2].setText("Anna")
        fields[3].setText("Berg")
        passengers.view("fp_submit").performClick()
        waitFor("saved passengers") { passengers.isFinishing }
        shadowOf(checkout).receiveResult(toPassengers, shadowOf(passengers).resultCode, shadowOf(passengers).resultIntent)
        waitFor("named passenger") { "Anna Berg" in checkout.texts() }
        checkout.view("vtc_terms_checkbox").performClick()
        // The voucher that makes the booking free of charge, entered in the payment card.
        checkout.view("vvi_open_button").performClick()
        (checkout.view("vvi_voucher_value") as EditText).setText("FREERIDE")
        checkout.view("vvi_redeem_button").performClick()
        waitFor("redeemed voucher") { checkout.view("vvi_remove_button").isShown }
        waitFor("free booking") { checkout.view("vcc_buy_button").isEnabled }

        checkout.view("vcc_buy_button").performClick()
        val toPayment = started()
        assertEquals(PayFreeActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(PayFreeActivity::class.java, toPayment).setup().get()
        val toConfirmation = started()
        assertEquals(FinishPaymentActivity::class.java.name, toConfirmation.component!!.className)
        assertTrue(payment.isFinishing)
        val orderNumber = toConfirmation.getStringExtra("order_number")!!
        val confirmation = Robolectric.buildActivity(FinishPaymentActivity::class.java, toConfirmation).setup().get()

        // The order, loaded from the backend: its number, where its tickets went, and no loading error.
        waitFor("confirmed order") { orderNumber in confirmation.texts() }
        assertTrue(confirmation.texts().any { "anna@example.org" in it })
        waitFor("stored order") { runBlocking { app.appInjector.tabs.localOrderStore.getOrderIds() }.isNotEmpty() }
    }
}
