package app.search.results.items

/** The badge of a search result: none, the lowest price, or the shortest duration. */
enum class TripBadge {
    DEFAULT,
    CHEAPEST,
    FASTEST,
}
