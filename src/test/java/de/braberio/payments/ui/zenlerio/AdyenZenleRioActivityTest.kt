package de.braberio.payments.ui.zenlerio

import android.os.Looper
import android.widget.EditText
import app.adyen.zenlerio.ZenleRioPayReservationFragment
import app.zenlerio.ZenleRioInputFragment
import com.adyen.checkout.components.core.paymentmethod.MBWayPaymentMethod
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * MB WAY chosen in the payment method list (offered in Portugal): the buy button opens its input, which
 * takes a whole mobile number and hands it on to the pay step, which the stand-in refuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "pt-rPT-h1200dp")
class AdyenZenleRioActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun mbWayChosenInTheListAsksForAWholeMobileNumber() {
        // The component's configuration checks the client key's form: the test sets a well-formed key of its own.
        steps.app.appInjector.payments.adyenClientKey = "live_" + "A1b2C3d4".repeat(4)

        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "MB WAY")
        assertEquals(AdyenZenleRioActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(AdyenZenleRioActivity::class.java, toPayment).setup().get()
        val input = steps.waitFor("MB WAY input") {
            payment.supportFragmentManager.fragments.firstOrNull { it is ZenleRioInputFragment } as ZenleRioInputFragment?
        }
        val number = shown(payment.window.decorView, EditText::class.java).first { it.hint == "Mobile number" }
        number.setText("912 345 67")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(input.binding.submitButton.isEnabled)
        number.setText("912 345 678")
        steps.waitFor("enabled submit button") { input.binding.submitButton.isEnabled }

        // The submitted number goes on to the pay step, whose payment the stand-in refuses.
        input.binding.submitButton.performClick()
        val pay = steps.waitFor("MB WAY pay step") {
            payment.supportFragmentManager.fragments.firstOrNull { it is ZenleRioPayReservationFragment }
        }
        assertEquals("912345678", pay.requireArguments().getParcelable<MBWayPaymentMethod>("zenlerio_payment_method")!!.telephoneNumber)
        assertFalse(payment.isFinishing)
    }
}
