package app.searchcart

/**
 * What the search results' cart tells its screen: open the cart sheet, a search has finished, or
 * leave the results (back with no trip to take out of the cart).
 */
sealed class CartEvent {
    object OpenCart : CartEvent()

    object SearchCompleted : CartEvent()

    object CloseSearch : CartEvent()
}
