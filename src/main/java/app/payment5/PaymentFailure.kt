/*
 * A PaymentMethodsResult subtype carrying an error message; its toString labels it Error.
 */
package app.payment5

data class PaymentFailure(val errorMessage: String) : PaymentMethodsResult() {
    override fun toString(): String {
        return "Error(errorMessage=$errorMessage)"
    }
}
