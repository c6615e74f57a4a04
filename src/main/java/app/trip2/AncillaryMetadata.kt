package app.trip2

/** The trips of a cart with their legs and luggage allowances, and the seat-map layout of each. */
data class AncillaryMetadata(
    val trips: List<TripMetadata>,
    val tripLayouts: List<TripLayout>,
)
