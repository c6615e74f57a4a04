/*
 * Holds the observable state bound to the checkout buy button: click and lockdown flags, a
 * condition derived from both, and the button text. The text is set from a cart's formatted total.
 * The trackers are kept beside this state.
 */
package checkout2

import app.factory.DerivedCondition
import app.ui.reference.ReferenceInvoker
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import price.PriceFormatter
import app.cart3.Cart

class CheckoutEvents(
        private val getFormattedPrice: PriceFormatter,
        private val trackBuyButtonClickEvent: BuyButtonClickTracker,
        private val trackBuyButtonErrorEvent: BuyButtonErrorTracker,
        private val trackCheckoutValidEvent: CheckoutValidTracker) {

    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException; it gives the current cart on demand.
     */
    lateinit var cart: () -> Any?

    val isBuyButtonClicked = ObservableBoolean()
    val isBuyButtonLockedDown = ObservableBoolean()

    /**
     * Depends on both flags, so a change to either one reaches it; 17 is passed through unchanged.
     */
    val isBuyButtonEnabledDerived = DerivedCondition(this, arrayOf<Observable>(isBuyButtonClicked, isBuyButtonLockedDown), 17)

    val buttonTextDerived = ObservableField("")

    /**
     * The buy button's text is the cart's total, formatted in the user's currency.
     */
    fun setEventPrice(cart: Cart) {
        buttonTextDerived.set(getFormattedPrice.format(cart.price.total))
    }
}
