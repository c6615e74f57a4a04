package cart

import app.cart3.Cart
import app.consent.ConsentHolder

/** Reads the current cart from the cart store; null while there is none. */
class CartProvider(private val cartStore: ConsentHolder) {
    fun getCart(): Cart? = cartStore.getCurrent()
}
