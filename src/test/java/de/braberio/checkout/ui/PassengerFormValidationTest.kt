/*
 * Drives the passenger form through three submits, a malformed email, then a missing last name,
 * then valid input, and checks that only the last one finishes the screen. The cart is filled and
 * the checkout built first, because building the checkout is what starts the passenger screen
 * whose intent steps.started() returns. Errors are read from every shown TextInputLayout, so the
 * error checks see only fields wrapped in such layouts.
 */
package de.braberio.checkout.ui

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The passenger screen's submit checks the contact's email and each passenger's fields before it saves. */
@RunWith(RobolectricTestRunner::class)
class PassengerFormValidationTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun anInvalidEmailOrAMissingNameKeepsTheFormOpenWithTheFieldsError() {
        steps.cartWith()
        Robolectric.buildActivity(CheckoutActivity::class.java).setup()
        val passengers = Robolectric.buildActivity(PassengerActivity::class.java, steps.started()).setup().get()
        val fields = steps.waitFor("passenger form") { shown(passengers.window.decorView, EditText::class.java).takeIf { it.size >= 4 } }
        // Re-collected on every call, so each waitFor sees the errors left by the latest submit;
        // an empty list means no field shows an error.
        fun errors() = shown(passengers.window.decorView, TextInputLayout::class.java).mapNotNull { it.error?.toString() }

        fields[0].setText("anna@example")
        fields[2].setText("Anna")
        fields[3].setText("Berg")
        passengers.view("fp_submit").performClick()
        // firstOrNull returns null while no error shows, which keeps waitFor polling until the
        // email's message appears.
        assertEquals("Invalid email", steps.waitFor("email error") { errors().firstOrNull() })
        assertFalse(passengers.isFinishing)

        fields[0].setText("anna@example.org")
        fields[3].setText("")
        passengers.view("fp_submit").performClick()
        // Passes on any error except the email's, so the email error must also have cleared once
        // the address was corrected.
        steps.waitFor("last name error") { errors().takeIf { it.isNotEmpty() && "Invalid email" !in it } }
        assertFalse(passengers.isFinishing)

        fields[3].setText("Berg")
        passengers.view("fp_submit").performClick()
        assertTrue(steps.waitFor("saved passengers") { passengers.isFinishing })
    }
}
