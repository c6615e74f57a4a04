package search.result

/** How many seats a [Ticket] has left. */
enum class RemainingCapacity {
    LOW,
    MEDIUM,
    HIGH,
}
