package app.payment5

data class PaymentMethodsError(val error: String) : PaymentStatus() {
    /**
     * Replaces the generated text, so logs read "Error(error=...)", not PaymentMethodsError.
     */
    override fun toString(): String {
        return "Error(error=$error)"
    }
}
