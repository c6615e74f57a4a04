package de.braberio.checkout.ui

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.model2.SelectedProductType
import de.braberio.app.FlixApp
import de.braberio.backend.BackendStandIn
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The checkout's consents: a trip from Turkey has the Turkish passenger form, so the checkout
 * shows the consents of that area; the checked ones go with the contact's e-mail to the backend
 * once the buy button is pressed.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutConsentsTest {

    private lateinit var backend: BackendStandIn

    private val app get() = RuntimeEnvironment.getApplication() as FlixApp

    /** The backend, this application's WorkManager, and a device that is online (the consents' work waits for it). */
    @Before
    fun startBackend() {
        backend = BackendStandIn.startForApp()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun stopBackend() {
        WorkManagerImpl.setDelegate(null)
        backend.stop()
    }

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

    private fun <V : View> shown(view: View, type: Class<V>): List<V> = when {
        !view.isShown -> emptyList()
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun theCheckedConsentIsSentWithTheContactsEmail() {
        val trip = "107:0:1:" + LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        runBlocking { app.appInjector.searchResults.tripCartSync(trip, arrayListOf(SelectedProductType("adult", "adult", 1))) }
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        val toPassengers: Intent = waitFor("passenger step") { shadowOf(app).nextStartedActivity }
        assertEquals(PassengerActivity::class.java.name, toPassengers.component!!.className)
        val passengers = Robolectric.buildActivity(PassengerActivity::class.java, toPassengers).setup().get()
        val fields = waitFor("passenger form") { shown(passengers.window.decorView, EditText::class.java).takeIf { it.size >= 4 } }
        fields[0].setText("anna@example.org")
        fields[2].setText("Anna")
        fields[3].setText("Berg")
        passengers.view("fp_submit").performClick()
        waitFor("saved passengers") { passengers.isFinishing }
        shadowOf(checkout).receiveResult(toPassengers, shadowOf(passengers).resultCode, shadowOf(passengers).resultIntent)

        // The area's explicit consent is shown with its label, unchecked; the user checks it.
        val label = waitFor("consent") { shown(checkout.window.decorView, TextView::class.java).firstOrNull { it.text.toString() == "Newsletter" } }
        val consent = shown(label.parent as View, CheckBox::class.java).single()
        consent.performClick()
        checkout.view("vtc_terms_checkbox").performClick()
        waitFor("buy button") { checkout.view("vcc_buy_button").isEnabled }
        checkout.view("vcc_buy_button").performClick()
        // The checkout goes on to pay.
        waitFor("payment screen") { shadowOf(app).nextStartedActivity }

        // Sent in background work: the checked consent and the implicit one, with the contact's e-mail.
        val sent = waitFor("sent consents") { backend.sentConsents.firstOrNull() }
        assertEquals("anna@example.org", sent.email)
        assertEquals(setOf("c0de0001-0000-4000-8000-000000000001", "c0de0001-0000-4000-8000-000000000002"), sent.consents.map { it.uid }.toSet())
    }
}
