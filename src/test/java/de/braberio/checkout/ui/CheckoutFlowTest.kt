package de.braberio.checkout.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.model2.SelectedProductType
import app.payment.swish.SwishFragment
import de.braberio.app.FlixApp
import de.braberio.backend.BackendStandIn
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity
import de.braberio.payments.ui.creditcard.AdyenCreditCardActivity
import de.braberio.payments.ui.swish.AdyenSwishActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The checkout as a user goes through it: a trip in the cart, its passenger named on the passenger
 * screen, the terms accepted, the payment method list, and the chosen method's payment screen.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutFlowTest {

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

    /** Runs the main looper (background work such as backend calls goes on meanwhile) until [value] answers. */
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

    private fun Activity.view(id: String): View =
        findViewById(resources.getIdentifier(id, "id", packageName))

    private fun shown(view: View, type: Class<out TextView>): List<TextView> = when {
        !view.isShown -> emptyList()
        type.isInstance(view) -> listOf(view as TextView)
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it), type) }
        else -> emptyList()
    }

    private fun Activity.texts() = shown(window.decorView, TextView::class.java).map { it.text.toString() }

    private fun started(): Intent = waitFor("started activity") { shadowOf(app).nextStartedActivity }

    /** The checkout of a trip that the cart holds, its passenger named on the passenger screen it opens. */
    private fun checkoutWithPassenger(): Activity {
        val trip = "102:0:1:" + LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        runBlocking { app.appInjector.searchResults.tripCartSync(trip, arrayListOf(SelectedProductType("adult", "adult", 1))) }
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        val toPassengers = started()
        assertEquals(PassengerActivity::class.java.name, toPassengers.component!!.className)
        val passengers = Robolectric.buildActivity(PassengerActivity::class.java, toPassengers).setup().get()
        // The contact's email, its phone, then the passenger's first and last name.
        val fields = waitFor("passenger form") { shown(passengers.window.decorView, EditText::class.java).takeIf { it.size >= 4 } }
        fields[0].setText("anna@example.org")
        fields[2].setText("Anna")
        fields[3].setText("Berg")
        passengers.view("fp_submit").performClick()
        waitFor("saved passengers") { passengers.isFinishing }
        shadowOf(checkout).receiveResult(toPassengers, shadowOf(passengers).resultCode, shadowOf(passengers).resultIntent)
        waitFor("named passenger") { "Anna Berg" in checkout.texts() }
        checkout.view("vtc_terms_checkbox").performClick()
        return checkout
    }

    /** The payment card's method opens the list of the reservation's payment methods. */
    private fun openPaymentMethods(checkout: Activity): Pair<Intent, Activity> {
        checkout.view("vpc_secure_info").performClick()
        val toPicker = started()
        assertEquals(PaymentMethodPickerActivity::class.java.name, toPicker.component!!.className)
        val picker = Robolectric.buildActivity(PaymentMethodPickerActivity::class.java, toPicker).setup().get()
        waitFor("payment methods") { "Swish" in picker.texts() }
        return toPicker to picker
    }

    @Test
    fun theNamedPassengerReachesThePaymentMethodList() {
        val (_, picker) = openPaymentMethods(checkoutWithPassenger())

        assertTrue(picker.texts().containsAll(listOf("Credit card", "PayPal", "iDEAL", "Swish")))
    }

    @Test
    fun theBuyButtonPaysWithTheFirstMethodTheCardByDefault() {
        val checkout = checkoutWithPassenger()
        waitFor("payment methods") { checkout.view("vcc_buy_button").isEnabled }

        checkout.view("vcc_buy_button").performClick()
        val toPayment = started()
        assertEquals(AdyenCreditCardActivity::class.java.name, toPayment.component!!.className)
        assertFalse(toPayment.getBooleanExtra("is_saved_payment", true))
    }

    @Test
    fun choosingSwishOpensTheSwishPaymentWhichTheProviderDoesNotPay() {
        val checkout = checkoutWithPassenger()
        val (toPicker, picker) = openPaymentMethods(checkout)
        val swish = shown(picker.window.decorView, TextView::class.java).first { it.text == "Swish" }
        generateSequence(swish as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertTrue(picker.isFinishing)
        shadowOf(checkout).receiveResult(toPicker, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor("reloaded checkout") { checkout.view("vcc_buy_button").isEnabled }

        checkout.view("vcc_buy_button").performClick()
        val toPayment = started()
        assertEquals(AdyenSwishActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(AdyenSwishActivity::class.java, toPayment).setup().get()
        waitFor("Swish form") { payment.supportFragmentManager.fragments.firstOrNull { it is SwishFragment } }
        // The payment provider's stand-in refuses the payment: the screen says so and is not paid.
        waitFor("refused payment") { "The payment provider did not confirm the payment." in payment.texts() }
        assertFalse(shadowOf(payment).resultCode == Activity.RESULT_OK)
    }
}
