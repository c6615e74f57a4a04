package app.payment5

data class PaymentError2(val error: String) : PaymentStatus() {
    /**
     * Replaces the generated text, so logs read "Error(error=...)", not PaymentError2.
     */
    override fun toString(): String {
        return "Error(error=$error)"
    }
}
