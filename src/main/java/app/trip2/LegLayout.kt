/*
 * Value holder that pairs a trip leg identifier with a completion flag, with equality and hashing
 * over both fields.
 */
package app.trip2

class LegLayout(
    val tripLegUid: String,
    val isCompletedLayout: Boolean,
) {

    override fun toString(): String {
        return "LegLayout(" +
                "tripLegUid=$tripLegUid, " +
                "isCompletedLayout=$isCompletedLayout)"
    }


    override fun hashCode(): Int {
        var result = tripLegUid.hashCode()
        // Combines hashes with multiplier 31 so objects that equals treats as equal always hash
        // equally.
        result = 31 * result + isCompletedLayout.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegLayout) return false

        if (tripLegUid != other.tripLegUid) return false
        if (isCompletedLayout != other.isCompletedLayout) return false

        return true
    }

}
