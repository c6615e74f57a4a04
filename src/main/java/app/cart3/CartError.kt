/*
 * Wraps an error message as a CartFailure whose equality and hash depend only on that message, so
 * two instances with the same text compare equal.
 */
package app.cart3

class CartError(
    @JvmField val error: String
) : CartFailure() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CartError) {
            return false
        }
        if (error != other.error) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "Error(error=$error)"
    }

}
