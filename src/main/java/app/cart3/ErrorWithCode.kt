/*
 * Pairs an error message with a numeric response code as a CartResult; two instances are equal
 * only when both message and code match.
 */
package app.cart3

class ErrorWithCode(
    @JvmField val error: String,
    @JvmField val responseCode: Int
) : CartResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorWithCode) {
            return false
        }
        return error == other.error && responseCode == other.responseCode
    }

    override fun hashCode(): Int {
        return 31 * error.hashCode() + responseCode
    }

    override fun toString(): String {
        return "Error(error=$error, responseCode=$responseCode)"
    }

}
