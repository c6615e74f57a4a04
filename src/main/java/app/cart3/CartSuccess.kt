/*
 * Wraps a Cart as a CartResult subclass; equality and hashing delegate entirely to the wrapped
 * cart, so they follow Cart's own definitions.
 */
package app.cart3

class CartSuccess(
    @JvmField val cart: Cart
) : CartResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartSuccess) return false
        if (cart != other.cart) return false
        return true
    }

    override fun hashCode(): Int {
        return cart.hashCode()
    }

    override fun toString(): String {
        return "Success(cart=$cart)"
    }
}
