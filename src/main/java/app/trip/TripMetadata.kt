package app.trip

/** The rides of a booked trip, leg by leg, as real-time info (RTI) needs them. */
data class TripMetadata(
    val legs: List<TripLegMetadata>
)
