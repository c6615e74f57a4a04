package de.braberio.payments.ui.googlepay

import android.app.Activity
import android.content.Intent
import com.google.android.gms.wallet.AutoResolveHelper
import androidx.lifecycle.ViewModelProvider
import app.googlepay2.GooglePayPaymentFragment
import app.googlepay2.GooglePayPaymentViewModel
import app.payment.method.PaymentMethodType
import app.payment5.PaymentMethod3
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.storage.entity.payment.LocalPaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Google Pay screen for the checkout's reservation: it asks the wallet for the payment data of the
 * reservation's total; the wallet stand-in refuses, and the screen closes unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class AdyenGooglePayActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun theWalletRefusesThePaymentAndTheScreenClosesUnpaid() {
        steps.checkoutWithPassenger()
        val payments = steps.app.appInjector.payments
        payments.adyenClientKey = "live_" + "A1b2C3d4".repeat(4)
        // The backend offers Google Pay, but the picker hides it while the wallet is not ready to pay.
        val store = payments.paymentMethods.methodsProvider
        store.set(store.get() + LocalPaymentMethod(PaymentMethodType.GOOGLE_PAY, "adyen", "googlepay", "Google Pay",
            "", null, false, false, "adyen", null, null, null, null))
        val payment = Robolectric.buildActivity(AdyenGooglePayActivity::class.java).setup().get()
        val fragment = steps.waitFor("Google Pay step") {
            payment.supportFragmentManager.findFragmentByTag("AdyenGooglePayPayReservationFragment") as GooglePayPaymentFragment?
        }
        val model = ViewModelProvider(fragment, steps.app.appInjector.viewModelFactory)[GooglePayPaymentViewModel::class.java]
        assertEquals(PaymentMethod3.GOOGLE_PAY, model.adyenGooglePayPayUiModel.paymentMethod.type)
        // The wallet's refusal comes back as the result of the screen's request (code 1), which Robolectric
        // does not deliver from the pending result by itself.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
            .invoke(payment, 1, AutoResolveHelper.RESULT_ERROR, Intent())
        steps.waitFor("refused wallet") { payment.isFinishing }
        assertNull(shadowOf(payment).nextStartedActivity)
        assertFalse(shadowOf(payment).resultCode == Activity.RESULT_OK)
    }
}
