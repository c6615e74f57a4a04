package app.search.tabs

/** The transport a search results tab shows: every trip, or only train trips. */
enum class TransportType {
    ANY,
    TRAIN,
}
