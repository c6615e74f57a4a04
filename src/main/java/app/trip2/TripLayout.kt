/*
 * Value holder for a trip identifier and its ordered leg layouts; equality and hashing delegate to
 * the list, so the order of legs matters.
 */
package app.trip2

class TripLayout(
    val tripUid: String,
    val legLayouts: List<LegLayout>,
) {

    override fun toString(): String {
        return "TripLayout(" +
                "tripUid=$tripUid, " +
                "legLayouts=$legLayouts)"
    }


    override fun hashCode(): Int {
        var result = tripUid.hashCode()
        result = 31 * result + legLayouts.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripLayout) return false

        if (tripUid != other.tripUid) return false
        // List equality compares LegLayout elements pairwise using LegLayout.equals.
        if (legLayouts != other.legLayouts) return false

        return true
    }

}
