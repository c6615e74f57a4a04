package de.braberio.payments.ui.creditcard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.payment5.AdyenCreditCardPaymentData
import app.payment7.ScreenFragment
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.shown
import de.braberio.checkout.ui.texts
import de.braberio.checkout.ui.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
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

    /** The card data is encrypted with a public key of the test's own (the build's is a placeholder). */
    private fun useOwnEncryptionKey() {
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public as RSAPublicKey
        steps.app.appInjector.payments.cardEncryptionKey = key.publicExponent.toString(16) + "|" + key.modulus.toString(16)
    }

    /** The credit card chosen in the checkout: its screen, once a new card is entered and paid with. */
    private fun payWithNewCard(): ActivityController<AdyenCreditCardActivity> {
        useOwnEncryptionKey()
        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "Credit card")
        assertEquals(AdyenCreditCardActivity::class.java.name, toPayment.component!!.className)
        val screen = Robolectric.buildActivity(AdyenCreditCardActivity::class.java, toPayment).setup()
        val payment = screen.get()
        steps.waitFor("card form") { payment.findViewById<EditText>(payment.resources.getIdentifier("editText_cardNumber", "id", payment.packageName)) }
        (payment.view("editText_cardNumber") as EditText).setText("4111111111111111")
        (payment.view("editText_expiryDate") as EditText).setText("03/30")
        (payment.view("editText_securityCode") as EditText).setText("737")
        (payment.view("editText_cardHolder") as EditText).setText("Anna Berg")
        payment.view("payButton").performClick()
        return screen
    }

    @Test
    fun theCardChosenInTheListIsEnteredAndTheProviderDoesNotPay() {
        val payment = payWithNewCard().get()

        // The payment provider's stand-in refuses the payment: the screen says so and is not paid.
        steps.waitFor("refused payment") { "The payment provider did not confirm the payment." in payment.texts() }
        assertFalse(shadowOf(payment).resultCode == Activity.RESULT_OK)
    }

    /** The form of a card saved on this device, chosen in the checkout's payment method list. */
    private fun savedCardForm(): Activity {
        useOwnEncryptionKey()
        runBlocking {
            steps.app.appInjector.payments.creditCardRepository
                .saveCard(AdyenCreditCardPaymentData("visa", "**** 1111", "03", "2030", "stored-1", "shopper-1"))
        }

        // The saved card is listed before the card method; it is chosen and the buy button opens its form.
        val checkout = steps.checkoutWithPassenger()
        val (toPicker, picker) = steps.openPaymentMethods(checkout)
        val row = steps.waitFor("saved card") { shown(picker.window.decorView, TextView::class.java).firstOrNull { "1111" in it.text } }
        generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(checkout).receiveResult(toPicker, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        steps.waitFor("reloaded checkout") { checkout.view("vcc_buy_button").isEnabled }
        checkout.view("vcc_buy_button").performClick()
        val toPayment = steps.started()
        assertEquals(AdyenCreditCardActivity::class.java.name, toPayment.component!!.className)
        assertTrue(toPayment.getBooleanExtra("is_saved_payment", false))
        return Robolectric.buildActivity(AdyenCreditCardActivity::class.java, toPayment).setup().get()
    }

    @Test
    fun theSavedCardChosenInTheListPaysWithItsSecurityCodeAndTheProviderDoesNotPay() {
        val payment = savedCardForm()

        // The saved card's form asks for its security code alone, then pays with the stored card.
        val securityCode = steps.waitFor("saved card form") { shown(payment.window.decorView, EditText::class.java).firstOrNull() }
        steps.waitFor("saved card's expiry date") { "03/30" in payment.texts() }
        securityCode.setText("737")
        shown(payment.window.decorView, Button::class.java).last().performClick()

        steps.waitFor("refused payment") { "The payment provider did not confirm the payment." in payment.texts() }
        assertFalse(shadowOf(payment).resultCode == Activity.RESULT_OK)
    }

    @Test
    fun theSavedCardOffersTheCardMethodsInstallmentsAndPaysInThoseChosen() {
        val payment = savedCardForm()

        // The card method names its installment options (1, 3 and 6): the form offers them, one payment first.
        val installments = steps.waitFor("installments") { shown(payment.window.decorView, AutoCompleteTextView::class.java).firstOrNull() }
        assertEquals(
            listOf("Checkout card installments option one time", "Checkout card installments option regular 3", "Checkout card installments option regular 6"),
            (0 until installments.adapter.count).map { installments.adapter.getItem(it).toString() },
        )
        // Picking the second: the dropdown hands its list (of the same adapter) and the row to its listener.
        val list = ListView(payment).apply { adapter = installments.adapter }
        installments.onItemClickListener.onItemClick(list, null, 1, list.adapter.getItemId(1))
        shown(payment.window.decorView, EditText::class.java).first { it !is AutoCompleteTextView }.setText("737")
        shown(payment.window.decorView, Button::class.java).last().performClick()

        // The payment request asks the provider for the installments chosen.
        val request = steps.waitFor("card payment") { steps.backend.providerRequests.lastOrNull() }
        assertEquals(request.second, 3, JSONObject(request.second).getJSONObject("payment").getJSONObject("installmentOptions").getInt("value"))
    }

    @Test
    fun theBanksRedirectReturningToTheSentAddressSendsItsResultToTheProvider() {
        steps.backend.cardRedirectPage = "https://bank.example/3ds/1"
        // The action component checks the client key's form (the build's key is a placeholder).
        steps.app.appInjector.payments.adyenClientKey = "live_" + "A1b2C3d4".repeat(4)
        val screen = payWithNewCard()
        val payment = screen.get()
        // The provider asks for the bank's check (3DS): the payment waits for the shopper's return.
        val card = steps.waitFor("pay step") { payment.supportFragmentManager.findFragmentByTag("AdyenCreditCardPayReservationFragment") as ScreenFragment? }
        steps.waitFor("redirect") { card.binding.viewModel!!.pspReference != null }
        val returnUrl = JSONObject(steps.backend.providerRequests.last().second).getString("return_url")
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("$returnUrl?redirectResult=result-1")).setPackage(payment.packageName)
        // The manifest hands the bank's return to the card screen, whose pay step sends its result on.
        assertEquals(AdyenCreditCardActivity::class.java.name, payment.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        screen.newIntent(back)
        val details = steps.waitFor("action details") { steps.backend.providerRequests.lastOrNull { it.first.encodedPath.endsWith("/payments/details") } }
        assertEquals("result-1", JSONObject(details.second).getJSONObject("adyen_action_details").getJSONObject("details").getString("redirectResult"))
        steps.waitFor("refused payment") { "The payment provider did not confirm the payment." in payment.texts() }
        assertFalse(shadowOf(payment).resultCode == Activity.RESULT_OK)
    }

    @Test
    fun theBanksRedirectAskedForByTheProviderReachesThePayStep() {
        steps.backend.cardRedirectPage = "https://bank.example/3ds/1"
        steps.app.appInjector.payments.adyenClientKey = "live_" + "A1b2C3d4".repeat(4)
        val payment = payWithNewCard().get()
        val card = steps.waitFor("pay step") { payment.supportFragmentManager.findFragmentByTag("AdyenCreditCardPayReservationFragment") as ScreenFragment? }
        // The provider's answer is handled off the main thread; its action request still reaches the screen.
        steps.waitFor("redirect action") { card.binding.viewModel!!.actions.value }
    }
}
