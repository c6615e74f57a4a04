package search.result

/**
 * segments holds Any, so elements need type checks; null differs from an empty list.
 */
data class Itinerary(
    val segments: ArrayList<Any>?,
    val carriers: Carriers?,
)
