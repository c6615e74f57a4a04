package trip

/** Which leg of a booked journey a trip is: the way there or the way back. */
enum class TripDirection {
    OUTBOUND,
    RETURN,
}
