package de.braberio.checkout.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The checkout's consents: a trip from Turkey has the Turkish passenger form, so the checkout
 * shows the consents of that area; the checked ones go with the contact's e-mail to the backend
 * once the buy button is pressed.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutConsentsTest {

    @get:Rule
    val steps = CheckoutSteps()

    private val app get() = steps.app

    /** This application's WorkManager, and a device that is online (the consents' work waits for it). */
    @Before
    fun startWork() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun stopWork() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCheckedConsentIsSentWithTheContactsEmail() {
        // Ride 107 leaves Turkey.
        val checkout = steps.checkoutWithPassenger(ride = 107)

        // The area's explicit consent is shown with its label, unchecked; the user checks it.
        val label = steps.waitFor("consent") { shown(checkout.window.decorView, TextView::class.java).firstOrNull { it.text.toString() == "Newsletter" } }
        val consent = shown(label.parent as View, CheckBox::class.java).single()
        consent.performClick()
        steps.waitFor("buy button") { checkout.view("vcc_buy_button").isEnabled }
        checkout.view("vcc_buy_button").performClick()
        // The checkout goes on to pay.
        steps.started()

        // Sent in background work: the checked consent and the implicit one, with the contact's e-mail.
        val sent = steps.waitFor("sent consents") { steps.backend.sentConsents.firstOrNull() }
        assertEquals("anna@example.org", sent.email)
        assertEquals(setOf("c0de0001-0000-4000-8000-000000000001", "c0de0001-0000-4000-8000-000000000002"), sent.consents.map { it.uid }.toSet())
    }
}
