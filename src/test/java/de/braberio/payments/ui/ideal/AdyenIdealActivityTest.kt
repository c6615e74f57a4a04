package de.braberio.payments.ui.ideal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import adyen.AdyenIdealFragment
import app.payment.adyen2.WebComponentPaymentFragment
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
 * iDEAL chosen in the payment method list: the buy button opens the iDEAL form, whose details go on
 * to the bank's website through the web component payment; the redirect back is unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class AdyenIdealActivityTest {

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
    fun idealChosenInTheListGoesToTheBankAndComesBackUnpaid() {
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
        val ideal = waitFor("payment methods") { shown(picker.window.decorView, TextView::class.java).firstOrNull { it.text == "iDEAL" } }
        generateSequence(ideal as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(checkout).receiveResult(toPicker, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor("reloaded checkout") { checkout.view("vcc_buy_button").isEnabled }

        checkout.view("vcc_buy_button").performClick()
        val toPayment = started()
        assertEquals(AdyenIdealActivity::class.java.name, toPayment.component!!.className)
        val controller = Robolectric.buildActivity(AdyenIdealActivity::class.java, toPayment).setup()
        val payment = controller.get()
        waitFor("iDEAL form") { payment.supportFragmentManager.fragments.firstOrNull { it is AdyenIdealFragment } }
        shown(payment.window.decorView, TextView::class.java).first { it.text == "Continue" }.performClick()
        waitFor("web component payment") {
            payment.supportFragmentManager.findFragmentByTag("AdyenWebComponentPayReservationFragment") as? WebComponentPaymentFragment
        }
        assertTrue("ideal" in payment.texts())

        // The bank's website sends the shopper back unpaid: the payment ends cancelled.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("examplecheckout://payments.example/ideal?redirectResult=x")))
        waitFor("ended payment") { payment.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).resultCode)
    }
}
