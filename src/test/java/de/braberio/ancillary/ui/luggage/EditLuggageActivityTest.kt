package de.braberio.ancillary.ui.luggage

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.braberio.ancillary.ui.luggage.edit.EditLuggageActivity
import de.braberio.checkout.ui.CheckoutActivity
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.shown
import de.braberio.checkout.ui.texts
import de.braberio.checkout.ui.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Luggage from the checkout: the luggage row opens the luggage editor with the cart's trip, a piece
 * added there counts in the confirmation bar's count and price, and the confirmed piece comes back
 * to the checkout in the cart.
 */
@RunWith(RobolectricTestRunner::class)
class EditLuggageActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun theLuggageRowOpensTheEditorWhoseConfirmedPieceReachesTheCheckout() {
        steps.cartWith()
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        // The checkout first opens the passenger step; the luggage row stays behind it.
        steps.started()
        val luggageRow = steps.waitFor("luggage row") {
            (checkout.view("vel_title").parent as View).takeIf { it.isShown && it.hasOnClickListeners() }
        }

        luggageRow.performClick()
        val toEditor = steps.started()
        assertEquals(EditLuggageActivity::class.java.name, toEditor.component!!.className)
        val editor = Robolectric.buildActivity(EditLuggageActivity::class.java, toEditor).setup().get()
        val trips = steps.waitFor("trip luggage") {
            (editor.view("fel_trip_luggage_list") as RecyclerView).takeIf { it.childCount == 1 }
        }
        steps.waitFor("no pieces yet") { "0 pieces of luggage" in editor.texts() }
        val noPrice = (editor.view("vlc_total_price") as TextView).text.toString()

        shown(trips, ImageButton::class.java).first { it.contentDescription == "Accessibility add luggage cta" }.performClick()
        steps.waitFor("one piece") { "1 piece of luggage" in editor.texts() }
        val onePrice = (editor.view("vlc_total_price") as TextView).text.toString()
        // The stand-in's additional piece costs 5.00.
        assertNotEquals(noPrice, onePrice)
        assertEquals(noPrice.replace("0.00", "5.00").replace("0,00", "5,00"), onePrice)

        editor.view("vlc_confirm_button").performClick()
        steps.waitFor("closed editor") { editor.isFinishing }
        val cart = steps.app.appInjector.searchResults.cartHolder.current!!
        assertEquals(1, cart.ancillaryOfferData.additionalLuggage!!.offers.sumOf { it.selectedCount })
        steps.waitFor("luggage in the checkout") {
            checkout.texts().any { it.startsWith("1 additional piece of luggage +") }
        }
    }
}
