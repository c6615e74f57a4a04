package search.result

/** Whether a [Ticket] can be booked for all passengers, some of them or none. */
enum class TicketAvailability {
    FULL,
    AVAILABLE,
    PARTIALLY,
}
