package app.emptystate

/** What the ticket list's empty state or error message asks for. */
enum class TicketListErrorOrMessageAction {
    /** The user wants to find a ticket booked elsewhere (the find-ticket screen). */
    FindTicketRequested,
}
