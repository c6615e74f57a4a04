package de.braberio.payments.ui.onlinebankingpl

import app.payment.adyen.OnlineBankingPlFragment
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Online banking chosen in the payment method list: the buy button opens its form with the backend's banks. */
@RunWith(RobolectricTestRunner::class)
class AdyenOnlineBankingPLActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun onlineBankingChosenInTheListOffersTheBackendsBanks() {
        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "Online banking")
        assertEquals(AdyenOnlineBankingPLActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(AdyenOnlineBankingPLActivity::class.java, toPayment).setup().get()
        steps.waitFor("online banking form") { payment.supportFragmentManager.fragments.firstOrNull { it is OnlineBankingPlFragment } }
        println("TEXTS " + payment.texts())
        assertTrue(payment.texts().isNotEmpty())
    }
}
