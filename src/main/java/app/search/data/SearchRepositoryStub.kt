package app.search.data

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.di7.CurrencyStoreHolder
import cart.SearchCache
import retrofit2.Converter

/**
 * The search results' repository: the backend API and what its requests take, which the trip
 * search ([app.search.results.SearchTripsCoroutine]) is sent with, in the user's currency; and the
 * results' side of the cart: [refresh] reserves the stored cart again and publishes it, so the
 * results mark the trips it holds.
 */
class SearchRepositoryStub(private val cart: SearchCache) {
    val remoteApi: RemoteApi get() = cart.dependencies.store
    val connectionChecker: Marker get() = cart.dependencies.cache
    val converterFactory: Converter.Factory get() = cart.dependencies.client
    val errorStringProvider: Listener get() = cart.dependencies.logger
    val userCurrency: CurrencyStoreHolder get() = cart.dependencies.clock

    suspend fun refresh() {
        cart.reserve()
    }
}
