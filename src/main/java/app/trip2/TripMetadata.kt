/*
 * Aggregates a trip identifier with its legs and configurations; equality and hashing cascade into
 * the element classes' own equals and hashCode through list comparison.
 */
package app.trip2

class TripMetadata(
    val tripUid: String,
    val tripLegs: List<TripLeg>,
    val configs: List<TripConfig>
) {

    override fun toString(): String {
        return "TripMetadata(" +
                "tripUid=$tripUid, " +
                "tripLegs=$tripLegs, " +
                "configs=$configs)"
    }


    override fun hashCode(): Int {
        var result = tripUid.hashCode()
        result = 31 * result + tripLegs.hashCode()
        result = 31 * result + configs.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripMetadata) return false

        if (tripUid != other.tripUid) return false
        if (tripLegs != other.tripLegs) return false
        // Config lists must match in length and order, since List equality is positional.
        if (configs != other.configs) return false

        return true
    }
}
