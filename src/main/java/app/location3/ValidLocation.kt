/*
 * Wraps a Location as the valid case of LocationResult, so two results are equal, hash alike and
 * print alike exactly when their locations do.
 */
package app.location3

class ValidLocation(
    val location: Location
) : LocationResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidLocation) return false
        if (location != other.location) return false
        return true
    }

    override fun hashCode(): Int {
        return location.hashCode()
    }

    override fun toString(): String {
        return "Valid(location=$location)"
    }
}
