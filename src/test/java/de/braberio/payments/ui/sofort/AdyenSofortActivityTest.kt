package de.braberio.payments.ui.sofort

import app.payment.adyen2.WebComponentPaymentFragment
import app.payment5.PaymentMethod3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Sofort screen is injected from the application and hosts the web component payment for Sofort. */
@RunWith(RobolectricTestRunner::class)
class AdyenSofortActivityTest {

    @Test
    fun startsTheSofortWebComponentPayment() {
        val activity = Robolectric.buildActivity(AdyenSofortActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("AdyenWebComponentPayReservationFragment")
        assertTrue(fragment is WebComponentPaymentFragment)
        val arguments = fragment!!.requireArguments()
        assertEquals(PaymentMethod3.ADYEN_SOFORT, arguments.getSerializable("web_component_payment_type"))
        assertEquals("adyencheckout://payments.example/sofort", arguments.getString("web_component_return_url"))
    }
}
