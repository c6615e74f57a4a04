package app.search.data

import cart.SearchCache

/**
 * The search results' side of the cart: [refresh] reserves the stored cart again and publishes it,
 * so the results mark the trips it holds.
 */
class SearchRepositoryStub(private val cart: SearchCache) {
    suspend fun refresh() {
        cart.reserve()
    }
}
