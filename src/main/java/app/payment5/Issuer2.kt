package app.payment5

data class Issuer2(
        val id: String,
        val name: String
) {
    /**
     * Replaces the generated text so logs read "Issuer(...)" instead of Issuer2.
     */
    override fun toString(): String {
        return "Issuer(id=$id, name=$name)"
    }
}
