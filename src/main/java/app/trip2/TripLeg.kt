/*
 * Value holder describing one leg of a trip: ride, origin and destination identifiers, city names
 * and the leg's position index. All seven fields take part in toString, hashCode and equals, so
 * two legs are equal only when every field matches.
 */
package app.trip2

class TripLeg(
    val rideUid: String,
    val fromUid: String,
    val toUid: String,
    val tripLegUid: String,
    val fromCityName: String,
    val toCityName: String,
    val tripLegIndex: Int
) {

    override fun toString(): String {
        return "TripLeg(" +
                "rideUid=$rideUid, " +
                "fromUid=$fromUid, " +
                "toUid=$toUid, " +
                "tripLegUid=$tripLegUid, " +
                "fromCityName=$fromCityName, " +
                "toCityName=$toCityName, " +
                "tripLegIndex=$tripLegIndex)"
    }


    override fun hashCode(): Int {
        var result = rideUid.hashCode()
        result = 31 * result + fromUid.hashCode()
        result = 31 * result + toUid.hashCode()
        result = 31 * result + tripLegUid.hashCode()
        result = 31 * result + fromCityName.hashCode()
        result = 31 * result + toCityName.hashCode()
        // The Int field is added directly, since its own value serves as its hash.
        result = 31 * result + tripLegIndex
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripLeg) return false

        // Each check returns early on the first differing field; the order of checks does not
        // change the result.
        if (rideUid != other.rideUid) return false
        if (fromUid != other.fromUid) return false
        if (toUid != other.toUid) return false
        if (tripLegUid != other.tripLegUid) return false
        if (fromCityName != other.fromCityName) return false
        if (toCityName != other.toCityName) return false
        if (tripLegIndex != other.tripLegIndex) return false

        return true
    }

}
