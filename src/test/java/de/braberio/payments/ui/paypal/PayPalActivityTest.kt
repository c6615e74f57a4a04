package de.braberio.payments.ui.paypal

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.model2.SelectedProductType
import app.paypal.checkout.PayPalPaymentFragment
import de.braberio.app.FlixApp
import de.braberio.backend.BackendStandIn
import de.braberio.checkout.ui.CheckoutActivity
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * PayPal chosen in the payment method list: the buy button opens the PayPal screen, which gets the
 * client token and the signature from the backend; Braintree's PayPal flow does not tokenize an
 * account, so the payment ends unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PayPalActivityTest {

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
    fun payPalChosenInTheListEndsUnpaid() {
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
        checkout.view("vpc_secure_info").performClick()
        val toPicker = started()
        assertEquals(PaymentMethodPickerActivity::class.java.name, toPicker.component!!.className)
        val picker = Robolectric.buildActivity(PaymentMethodPickerActivity::class.java, toPicker).setup().get()
        val payPal = waitFor("payment methods") { shown(picker.window.decorView, TextView::class.java).firstOrNull { it.text == "PayPal" } }
        generateSequence(payPal as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(checkout).receiveResult(toPicker, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor("reloaded checkout") { checkout.view("vcc_buy_button").isEnabled }

        checkout.view("vcc_buy_button").performClick()
        val toPayment = started()
        assertEquals(PayPalActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(PayPalActivity::class.java, toPayment).setup().get()
        val fragment = waitFor("PayPal screen") { payment.supportFragmentManager.fragments.firstOrNull { it is PayPalPaymentFragment } as PayPalPaymentFragment? }
        // The client token and the signature come from the backend; Braintree's PayPal client then
        // refuses the backend's client token, so no PayPal account is tokenized and nothing is paid.
        val viewModel = fragment.viewModel
        waitFor("PayPal flow") { viewModel.paymentSignature }
        val checking = payment.getString(payment.resources.getIdentifier("payment_check", "string", payment.packageName))
        waitFor("Braintree's answer") { viewModel.payButtonText.get() == checking }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
        assertNull(viewModel.nonce)
        assertNull(viewModel.pollOrderUiModel.paymentHash)
        assertNull(viewModel.pollOrderUiModel.successData.value)
        assertFalse(payment.isFinishing && shadowOf(payment).resultCode == Activity.RESULT_OK)
    }
}
