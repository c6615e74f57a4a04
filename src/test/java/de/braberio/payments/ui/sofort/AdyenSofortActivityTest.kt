package de.braberio.payments.ui.sofort

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.payment.adyen2.WebComponentPaymentFragment
import app.payment5.PaymentMethod3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

    @Test
    fun redirectBackEndsTheUnpaidPaymentCancelled() {
        val controller = Robolectric.buildActivity(AdyenSofortActivity::class.java).setup()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("adyencheckout://payments.example/sofort?redirectResult=x")))
        val activity = controller.get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
