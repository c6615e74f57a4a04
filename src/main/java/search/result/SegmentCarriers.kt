/*
 * Links a from-station and to-station pair to a list of Carrier values.
 */
package search.result

data class SegmentCarriers(val fromStation: String, val toStation: String, val carriers: List<Carrier>)
