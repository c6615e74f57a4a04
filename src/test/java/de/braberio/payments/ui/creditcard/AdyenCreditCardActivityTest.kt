package de.braberio.payments.ui.creditcard

import android.app.Activity
import android.widget.EditText
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.texts
import de.braberio.checkout.ui.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey

/**
 * The credit card chosen in the payment method list: the buy button opens the card form, whose card
 * the payment provider's stand-in does not pay.
 */
@RunWith(RobolectricTestRunner::class)
class AdyenCreditCardActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun theCardChosenInTheListIsEnteredAndTheProviderDoesNotPay() {
        // The card data is encrypted with a public key of the test's own (the build's is a placeholder).
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public as RSAPublicKey
        steps.app.appInjector.payments.cardEncryptionKey = key.publicExponent.toString(16) + "|" + key.modulus.toString(16)

        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "Credit card")
        assertEquals(AdyenCreditCardActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(AdyenCreditCardActivity::class.java, toPayment).setup().get()
        steps.waitFor("card form") { payment.findViewById<EditText>(payment.resources.getIdentifier("editText_cardNumber", "id", payment.packageName)) }
        (payment.view("editText_cardNumber") as EditText).setText("4111111111111111")
        (payment.view("editText_expiryDate") as EditText).setText("03/30")
        (payment.view("editText_securityCode") as EditText).setText("737")
        (payment.view("editText_cardHolder") as EditText).setText("Anna Berg")
        payment.view("payButton").performClick()

        // The payment provider's stand-in refuses the payment: the screen says so and is not paid.
        steps.waitFor("refused payment") { "The payment provider did not confirm the payment." in payment.texts() }
        assertFalse(shadowOf(payment).resultCode == Activity.RESULT_OK)
    }
}
