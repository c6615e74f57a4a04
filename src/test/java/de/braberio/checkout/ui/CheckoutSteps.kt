package de.braberio.checkout.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.SelectedProductType
import de.braberio.app.FlixApp
import de.braberio.backend.BackendStandIn
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * What the checkout's tests share: the backend stand-in for each test, the main looper run until
 * something shows, and the steps a user takes from a trip in the cart to its payment screen.
 */
class CheckoutSteps : ExternalResource() {

    lateinit var backend: BackendStandIn

    val app get() = RuntimeEnvironment.getApplication() as FlixApp

    override fun before() {
        backend = BackendStandIn.startForApp()
    }

    override fun after() {
        backend.stop()
    }

    /** Runs the main looper (background work such as backend calls goes on meanwhile) until [value] answers. */
    fun <T : Any> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        throw AssertionError("No $what")
    }

    fun started(): Intent = waitFor("started activity") { shadowOf(app).nextStartedActivity }

    /** The first leg of the backend's ride [ride] tomorrow, for one adult, in the cart. */
    fun cartWith(ride: Int = 102) {
        val trip = "$ride:0:1:" + LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        runBlocking { app.appInjector.searchResults.tripCartSync(trip, arrayListOf(SelectedProductType("adult", "adult", 1))) }
    }

    /** The checkout of the cart's trip, its passenger named on the passenger screen it opens, the terms accepted. */
    fun checkoutWithPassenger(ride: Int = 102): Activity {
        cartWith(ride)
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
    fun openPaymentMethods(checkout: Activity): Pair<Intent, Activity> {
        checkout.view("vpc_secure_info").performClick()
        val toPicker = started()
        assertEquals(PaymentMethodPickerActivity::class.java.name, toPicker.component!!.className)
        val picker = Robolectric.buildActivity(PaymentMethodPickerActivity::class.java, toPicker).setup().get()
        waitFor("payment methods") { "Swish" in picker.texts() }
        return toPicker to picker
    }

    /** [method], tapped in the payment method list, is the checkout's method; the buy button opens its screen. */
    fun payWith(checkout: Activity, method: String): Intent {
        val (toPicker, picker) = openPaymentMethods(checkout)
        // The list scrolls down to the method's row, as a user scrolls to it.
        val list = picker.view("apmp_list") as RecyclerView
        val row = waitFor("$method in the list") {
            shown(picker.window.decorView, TextView::class.java).firstOrNull { it.text == method }
                ?: run { list.scrollBy(0, list.height / 2); null }
        }
        generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(checkout).receiveResult(toPicker, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor("reloaded checkout") { checkout.view("vcc_buy_button").isEnabled }
        checkout.view("vcc_buy_button").performClick()
        return started()
    }
}

fun Activity.view(id: String): View = findViewById(resources.getIdentifier(id, "id", packageName))

/** The views of [type] under [view] that are shown. */
fun <V : View> shown(view: View, type: Class<V>): List<V> = when {
    !view.isShown -> emptyList()
    type.isInstance(view) -> listOf(type.cast(view)!!)
    view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it), type) }
    else -> emptyList()
}

fun Activity.texts() = shown(window.decorView, TextView::class.java).map { it.text.toString() }
