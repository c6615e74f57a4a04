package app.cart3

/** The cart's reservation has run out on the server; the cart is gone. */
object CartExpired : CartResult() {
    override fun toString(): String = "CartExpired"
}
