package app.travel

/** What search results are sorted by. */
enum class SearchDirection {
    DEPARTURE,
    PRICE,
    DURATION,
}
