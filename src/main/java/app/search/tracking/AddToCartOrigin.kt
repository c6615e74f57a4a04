package app.search.tracking

/** Where a trip was added to the cart from: a search result row or the trip details sheet. */
enum class AddToCartOrigin {
    SEARCH_RESULT,
    TRIP_DETAILS,
}
