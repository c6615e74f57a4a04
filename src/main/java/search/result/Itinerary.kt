package search.result

/**
 * segments are the journey segments in order; null differs from an empty list.
 */
data class Itinerary(
    val segments: ArrayList<JourneySegment>?,
    val carriers: Carriers?,
)
