package app.searchcart

/** What the search results' cart tells its screen: open the cart sheet, or a search has finished. */
sealed class CartEvent {
    object OpenCart : CartEvent()

    object SearchCompleted : CartEvent()
}
