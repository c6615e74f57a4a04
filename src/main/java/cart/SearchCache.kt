package cart

import app.consent.ConsentDependencies
import app.consent.ConsentHolder
import app.consent.DualStore
import app.welvolia.CloseFlowAction
import kotlinx.coroutines.coroutineScope

/**
 * Reserves the stored reservation's cart again in the user's currency and publishes it
 * ([reserveCart], in CartReserveLambda.kt): the cart interactor of the search results' cart and
 * the checkout's refresh.
 */
class SearchCache(
    val dependencies: ConsentDependencies,
    val cartHolder: ConsentHolder,
    val reservations: DualStore,
    val closeFlow: CloseFlowAction,
) {
    suspend fun reserve() = coroutineScope { reserveCart(this) }

    suspend operator fun invoke() = reserve()
}
