package cart

import app.consent.ConsentDependencies
import app.consent.ConsentHolder
import app.consent.DualStore
import app.welvolia.CloseFlowAction

/**
 * What reserving a cart from the search needs: the network dependencies, the cart store, the
 * reservation tokens, and the action that ends the booking flow when the cart has expired.
 */
class SearchCache(
    val dependencies: ConsentDependencies,
    val cartHolder: ConsentHolder,
    val reservations: DualStore,
    val closeFlow: CloseFlowAction,
)
