package app.payment5

data class Issuer(
        val id: String,
        val name: String
) {
    /**
     * Writes the text logs show, "Issuer(...)" with the id and name.
     */
    override fun toString(): String {
        return "Issuer(id=$id, name=$name)"
    }
}
