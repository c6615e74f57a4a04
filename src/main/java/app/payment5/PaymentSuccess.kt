/*
 * A PaymentMethodsResult subtype wrapping a client token; its toString labels it Success.
 */
package app.payment5

data class PaymentSuccess(val payment: PayPalClientToken) : PaymentMethodsResult() {
    override fun toString(): String {
        return "Success(payment=$payment)"
    }
}
