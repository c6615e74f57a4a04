package app.cart4

import app.cart3.Cart

/** Told each time the cart store publishes a new cart. */
fun interface CartListener {
    fun onCartChanged(cart: Cart)
}
