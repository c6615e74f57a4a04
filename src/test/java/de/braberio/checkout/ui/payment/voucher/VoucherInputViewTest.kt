/*
 * Drives the checkout's voucher input through the CheckoutSteps rule, which supplies a checkout
 * screen with a passenger already entered and a waitFor poll for text to appear. Both cases open
 * the input, type the same unknown code and submit it, one with the redeem button and one with the
 * keyboard's done action. Each then waits until the refusal text is on screen before checking the
 * field.
 */
package de.braberio.checkout.ui.payment.voucher

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.texts
import de.braberio.checkout.ui.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checkout payment card's voucher input: a code the backend does not know is refused with its answer. */
@RunWith(RobolectricTestRunner::class)
class VoucherInputViewTest {

    /**
     * The annotation targets the getter because JUnit only accepts a public field or method as a
     * rule, and a Kotlin property's backing field is private.
     */
    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun anUnknownVoucherShowsTheBackendsRefusalAndStaysToBeCorrected() {
        val checkout = steps.checkoutWithPassenger()
        checkout.view("vvi_open_button").performClick()
        val code = checkout.view("vvi_voucher_value") as EditText
        code.setText("NOPE1")
        checkout.view("vvi_redeem_button").performClick()

        steps.waitFor("refused voucher") { "The voucher NOPE1 is not valid" in checkout.texts() }
        // A refused code is not cleared from the field, so it can be corrected.
        assertEquals("NOPE1", code.text.toString())
        // The refusal must not leave a voucher in place, so its remove button is not on screen.
        assertFalse(checkout.view("vvi_remove_button").isShown)
    }

    @Test
    fun theKeyboardsDoneActionRedeemsTheTypedCode() {
        val checkout = steps.checkoutWithPassenger()
        checkout.view("vvi_open_button").performClick()
        val code = checkout.view("vvi_voucher_value") as EditText
        code.setText("NOPE1")
        // Fires the done action as the keyboard would, so no soft keyboard is needed in the test.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)

        steps.waitFor("refused voucher") { "The voucher NOPE1 is not valid" in checkout.texts() }
        assertEquals("NOPE1", code.text.toString())
    }
}
