/*
 * Identifies a trip by a string uid, a numeric id and a list of operators, with equality and
 * hashing over all three.
 */
package app.cart3

import java.util.ArrayList

class CartItemTrip(
    @JvmField val uid: String,
    @JvmField val id: Long,
    @JvmField val operators: ArrayList<*>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartItemTrip) return false
        if (uid != other.uid) return false
        if (id != other.id) return false
        // ArrayList equality compares elements pairwise in order, so the same operators in another
        // order make the trips unequal.
        if (operators != other.operators) return false
        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + operators.hashCode()
        return result
    }

    override fun toString(): String {
        return "CartItemTrip(uid=$uid, id=$id, operators=$operators)"
    }

}
