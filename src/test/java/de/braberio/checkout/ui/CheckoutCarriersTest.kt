package de.braberio.checkout.ui

import app.featureflag.EnableOperators
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The checkout's carriers card lists a row per leg of the cart's trip, each bound through the
 * checkout module's data-binding mapper (view_carrier_item).
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutCarriersTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun theCartsLegIsListedWithItsOperators() {
        // The card shows while the remote config enables the operators.
        steps.app.appInjector.remoteConfig.values[EnableOperators.ENABLE_OPERATORS.key] = "true"
        steps.cartWith()
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()

        steps.waitFor("carrier row") { checkout.texts().firstOrNull { it.startsWith("Checkout trip operators label") } }
    }
}
