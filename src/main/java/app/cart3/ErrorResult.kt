/*
 * Wraps an error message as a PaymentResult compared only by that text; its toString has the same
 * form as CartError's, so printed output does not tell them apart.
 */
package app.cart3

class ErrorResult(
    @JvmField val error: String
) : PaymentResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorResult) {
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
