package de.braberio.checkout.ui

import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * The checkout's donation row: choosing the donation puts it into the reservation on the backend
 * (the cart's total grows by it), clearing the choice takes it out again.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutDonationTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun theDonationRowAddsTheDonationToTheCartAndTakesItOut() {
        steps.cartWith()
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        steps.started()
        val cartHolder = steps.app.appInjector.searchResults.cartHolder
        val before = cartHolder.current!!.price
        assertFalse(before.withDonation)
        val switch = steps.waitFor("donation row") {
            shown(checkout.window.decorView, SwitchMaterial::class.java).firstOrNull()
        }
        val row = switch.parent as View

        row.performClick()
        val added = steps.waitFor("donation in the cart") { cartHolder.current!!.price.takeIf { it.withDonation } }
        assertEquals(before.total + added.donation, added.total)
        steps.waitFor("chosen donation") { switch.isChecked }
        // The checkout redraws the row from the new cart: the donation counts as added.
        steps.waitFor("added donation") { checkout.texts().any { it.startsWith("+ ") } }

        row.performClick()
        val removed = steps.waitFor("donation out of the cart") { cartHolder.current!!.price.takeIf { !it.withDonation } }
        assertEquals(before.total, removed.total)
        assertTrue(added.donation > BigDecimal.ZERO)
    }
}
