/*
 * Each test builds its screens from the CheckoutSteps helpers (checkoutWithPassenger,
 * openPaymentMethods, payWith) and reads them through texts(), shown() and view(id).
 * steps.started() returns the next started intent. A test either checks that intent's target class
 * and extras or builds the intent into the next activity, which chains the screens without real
 * navigation. waitFor polls until the UI reaches the expected state, since the cart and the
 * payment methods come from the backend.
 */
package de.braberio.checkout.ui

import android.app.Activity
import android.widget.RadioButton
import app.payment.swish.SwishFragment
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import de.braberio.common.ui.view.edittext.FlixTextInputLayout
import de.braberio.payments.ui.creditcard.AdyenCreditCardActivity
import de.braberio.payments.ui.swish.AdyenSwishActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The checkout as a user goes through it: a trip in the cart, its passenger named on the passenger
 * screen, the terms accepted, the payment method list, and the chosen method's payment screen.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutFlowTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun theNamedPassengerReachesThePaymentMethodList() {
        // openPaymentMethods returns a pair; only its second part, the method picker, is used.
        val (_, picker) = steps.openPaymentMethods(steps.checkoutWithPassenger())

        assertTrue(picker.texts().containsAll(listOf("Credit card", "PayPal", "iDEAL", "Swish")))
    }

    @Test
    fun aMissingLastNameIsMarkedOnItsFieldUntilOneIsTyped() {
        steps.cartWith()
        Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        val passengers = Robolectric.buildActivity(PassengerActivity::class.java, steps.started()).setup().get()
        val fields = steps.waitFor("passenger form") {
            // Waits until at least four fields are shown; the values typed below take field 0 as
            // the e-mail, 2 as the first name and 3 as the last name.
            shown(passengers.window.decorView, android.widget.EditText::class.java).takeIf { it.size >= 4 }
        }
        fields[0].setText("anna@example.org")
        fields[2].setText("Anna")
        // Submits with the last name left empty.
        passengers.view("fp_submit").performClick()

        val lastName = steps.waitFor("last name error") {
            // Walks up from the last-name field to its enclosing FlixTextInputLayout; takeIf keeps
            // waitFor polling until an error is set. first() throws if no such layout exists.
            generateSequence(fields[3].parent) { it.parent }.filterIsInstance<FlixTextInputLayout>().first().takeIf { it.error != null }
        }
        // The screen stays open while a field is in error.
        assertFalse(passengers.isFinishing)
        fields[3].setText("Berg")
        // Checked right after setText without idling the looper, so the error has to clear as the
        // text changes.
        assertEquals(null, lastName.error)
    }

    @Test
    fun theBuyButtonPaysWithTheFirstMethodTheCardByDefault() {
        val checkout = steps.checkoutWithPassenger()
        steps.waitFor("payment methods") { checkout.view("vcc_buy_button").isEnabled }

        checkout.view("vcc_buy_button").performClick()
        val toPayment = steps.started()
        assertEquals(AdyenCreditCardActivity::class.java.name, toPayment.component!!.className)
        // The default is true, so a missing extra also fails the assertion.
        assertFalse(toPayment.getBooleanExtra("is_saved_payment", true))
    }

    @Test
    fun theBuyButtonReadsTheCartsTotal() {
        val checkout = steps.checkoutWithPassenger()
        val label = steps.waitFor("buy button's label") {
            (checkout.view("vcc_buy_button") as android.widget.Button).text.toString().takeIf { it.isNotEmpty() }
        }
        // Accepts a dot or a comma because the decimal separator depends on the locale.
        assertTrue(label, Regex("29[.,]99").containsMatchIn(label))
    }

    @Test
    fun aRedeemedVoucherShowsItsCodeInTheCartSummary() {
        val checkout = steps.checkoutWithPassenger()
        checkout.view("vvi_open_button").performClick()
        (checkout.view("vvi_voucher_value") as android.widget.EditText).setText("SAVE10")
        checkout.view("vvi_redeem_button").performClick()
        steps.waitFor("redeemed voucher") { checkout.view("vvi_remove_button").isShown }

        steps.waitFor("voucher's code in the summary") { "SAVE10" in checkout.texts() }
        // That text must appear nowhere; the summary shows the code instead.
        assertFalse("10% off the booking" in checkout.texts())
    }

    @Test
    fun thePaymentCardListsTheMethodsAndATappedOneIsPaidWith() {
        val checkout = steps.checkoutWithPassenger()
        val rows = steps.waitFor("payment card's methods") {
            shown(checkout.window.decorView, RadioButton::class.java).takeIf { it.size >= 4 }
        }
        // Only each row's first line is compared, so any further lines of a row do not matter.
        assertTrue(rows.map { it.text.lines().first() }.containsAll(listOf("Credit card", "PayPal", "iDEAL", "Swish")))
        // The first method, the card, is the reservation's method until another is tapped.
        assertTrue(rows.first().isChecked)

        // A tap on the Swish row has to change the method that the buy button pays with.
        rows.first { it.text.startsWith("Swish") }.performClick()
        steps.waitFor("buy button") { checkout.view("vcc_buy_button").isEnabled }
        checkout.view("vcc_buy_button").performClick()
        assertEquals(AdyenSwishActivity::class.java.name, steps.started().component!!.className)
    }

    @Test
    fun choosingSwishOpensTheSwishPaymentWhichTheProviderDoesNotPay() {
        // payWith returns the intent of the chosen method's payment screen.
        val toPayment = steps.payWith(steps.checkoutWithPassenger(), "Swish")
        assertEquals(AdyenSwishActivity::class.java.name, toPayment.component!!.className)
        val payment = Robolectric.buildActivity(AdyenSwishActivity::class.java, toPayment).setup().get()
        // Waits for the Swish fragment before looking for the refusal, which that fragment shows.
        steps.waitFor("Swish form") { payment.supportFragmentManager.fragments.firstOrNull { it is SwishFragment } }
        // The payment provider's stand-in refuses the payment: the screen says so and is not paid.
        steps.waitFor("refused payment") { "The payment provider did not confirm the payment." in payment.texts() }
        // Written as "not RESULT_OK", so any other result, or none, passes.
        assertFalse(shadowOf(payment).resultCode == Activity.RESULT_OK)
    }
}
