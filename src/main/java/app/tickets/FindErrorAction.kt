package app.tickets

/** What the ticket list's find-ticket error asks for. */
enum class FindErrorAction {
    /** Open the find-ticket screen. */
    OpenFindTicket,
}
