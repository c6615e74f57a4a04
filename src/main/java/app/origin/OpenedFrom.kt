package app.origin

/** The screen that opened the station location sheet, handed to it under "opened_from". */
enum class OpenedFrom {
    SEARCH_RESULTS,
    TICKET_DETAILS,
}
