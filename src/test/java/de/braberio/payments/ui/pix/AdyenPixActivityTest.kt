package de.braberio.payments.ui.pix

import android.os.Looper
import com.adyen.checkout.components.core.action.AwaitAction
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.texts
import de.braberio.network.entity.payment.pix.AdyenPixResponse
import network.result.SuccessResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.pix.PixPaymentFragment
import payment.pix.AdyenPixPayViewModel
import payment.pix.PixStatus

/**
 * Pix chosen in the payment method list: the buy button opens the Pix screen, which gets the payment
 * signature and starts the Pix payment, which the payment provider's stand-in does not pay.
 */
@RunWith(RobolectricTestRunner::class)
class AdyenPixActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun pixChosenInTheListStartsThePaymentAndTheProviderDoesNotPay() {
        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "Pix")
        assertEquals(AdyenPixActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(AdyenPixActivity::class.java, toPayment).setup().get()

        steps.waitFor("refused payment") { "The payment provider did not confirm the payment." in payment.texts() }
        val fragment = payment.supportFragmentManager.findFragmentByTag("AdyenPixPayReservationFragment") as PixPaymentFragment
        val viewModel = fragment.getBinding().viewState!!
        // The signature step passed; the Pix payment step failed for good, with no retry.
        assertEquals(PixStatus.PROCESS_PAYMENT, viewModel.status)
        assertFalse(viewModel.adyenPixPayUiModel.isActionInProgress.get())
        assertFalse(payment.isFinishing)
    }

    @Test
    fun aPendingPixResponseOnTheIoThreadHandsItsActionToTheScreen() {
        val pay = steps.app.appInjector.payments.pixPaymentViewModel().adyenPixPayUiModel
        val pending = AdyenPixResponse(AdyenPixResponse.AdyenPixResultCode.PENDING, "hash", AwaitAction(type = "await"))
        // The payment requests run on the IO dispatcher, so their results come from a worker thread.
        Thread { AdyenPixPayViewModel.handlePixResult(pay, SuccessResult(pending)) }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(pay.actionLiveData.value)
    }
}
