package de.braberio.checkout.ui

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The passengers of a booking that went on to pay are offered on the passenger form of the next one.
 */
@RunWith(RobolectricTestRunner::class)
class PassengerSuggestionTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun theLastBookingsPassengerIsOfferedOnTheNextPassengerForm() {
        val first = steps.checkoutWithPassenger()
        steps.waitFor("payment methods") { first.view("vcc_buy_button").isEnabled }
        first.view("vcc_buy_button").performClick()
        steps.started()

        steps.cartWith(105)
        Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        val passengers = Robolectric.buildActivity(PassengerActivity::class.java, Intent(steps.app, PassengerActivity::class.java)).setup().get()
        val fields = steps.waitFor("passenger form") { shown(passengers.window.decorView, EditText::class.java).takeIf { it.size >= 4 } }
        fields[2].setText("an")

        val suggestion = steps.waitFor("suggestion") {
            shown(passengers.window.decorView, TextView::class.java).firstOrNull { it !is EditText && it.text == "Anna Berg" }
        }
        fields[3].setText("")
        suggestion.performClick()
        // The picked suggestion fills both names once the form's binding has run.
        steps.waitFor("filled names") { fields[2].text.toString() == "Anna" && fields[3].text.toString() == "Berg" }
    }
}
