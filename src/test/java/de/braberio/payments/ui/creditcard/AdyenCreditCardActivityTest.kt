package de.braberio.payments.ui.creditcard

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
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The credit card chosen in the payment method list: the buy button opens the card form, whose card
 * the payment provider's stand-in does not pay.
 */
@RunWith(RobolectricTestRunner::class)
class AdyenCreditCardActivityTest {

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
    fun theCardChosenInTheListIsEnteredAndTheProviderDoesNotPay() {
        // The card data is encrypted with a public key of the test's own (the build's is a placeholder).
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public as RSAPublicKey
        app.appInjector.payments.cardEncryptionKey = key.publicExponent.toString(16) + "|" + key.modulus.toString(16)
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
        val card = waitFor("payment methods") { shown(picker.window.decorView, TextView::class.java).firstOrNull { it.text == "Credit card" } }
        generateSequence(card as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(checkout).receiveResult(toPicker, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor("reloaded checkout") { checkout.view("vcc_buy_button").isEnabled }

        checkout.view("vcc_buy_button").performClick()
        val toPayment = started()
        assertEquals(AdyenCreditCardActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(AdyenCreditCardActivity::class.java, toPayment).setup().get()
        waitFor("card form") { payment.findViewById<View>(payment.resources.getIdentifier("editText_cardNumber", "id", payment.packageName)) }
        (payment.view("editText_cardNumber") as EditText).setText("4111111111111111")
        (payment.view("editText_expiryDate") as EditText).setText("03/30")
        (payment.view("editText_securityCode") as EditText).setText("737")
        (payment.view("editText_cardHolder") as EditText).setText("Anna Berg")
        payment.view("payButton").performClick()

        // The payment provider's stand-in refuses the payment: the screen says so and is not paid.
        waitFor("refused payment") { "The payment provider did not confirm the payment." in payment.texts() }
        assertFalse(shadowOf(payment).resultCode == Activity.RESULT_OK)
    }
}
