/*
 * Holds a reservation's id, a second uid, a token and a ttl, and treats two reservations as equal
 * only when all four match.
 */
package app.cart3

class CartReservation(
    @JvmField val id: String,
    @JvmField val uId: String,
    @JvmField val token: String,
    @JvmField val ttl: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartReservation) return false
        if (id != other.id) return false
        if (uId != other.uId) return false
        if (token != other.token) return false
        if (ttl != other.ttl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uId.hashCode()
        result = 31 * result + token.hashCode()
        // The Long ttl is hashed through Long's hashCode, which folds the upper and lower halves
        // of the value together.
        result = 31 * result + ttl.hashCode()
        return result
    }

    override fun toString(): String {
        return "CartReservation(id=$id, uId=$uId, token=$token, ttl=$ttl)"
    }
}
