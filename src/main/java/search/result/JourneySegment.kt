/*
 * Holds one segment's name and three optional date strings, printed as Segment.
 */
package search.result

data class JourneySegment(val arrivalDate: String?, val date: String?, val departureDate: String?, val name: String) {
    override fun toString(): String =
        "Segment(arrivalDate=$arrivalDate, date=$date, departureDate=$departureDate, name=$name)"
}
