/*
 * Sends a trip uid, the current reservation id and token, and the selected product types to the
 * search repository, then acts on the cart result. On success it publishes the returned cart to
 * the consent holder and removes other cart trips with the same stations. On expiry it runs the
 * close-flow action and returns the expired outcome. An error code becomes an ErrorOutcome.
 * Removing a trip follows the same three-way handling.
 */
package app.coroutine.state

import app.cart3.CartExpired
import app.cart3.CartSuccess
import app.cart3.ErrorWithCode
import app.consent.ConsentHolder
import app.welvolia.CloseFlowAction
import domain.ConcreteOutcome
import search.result.ErrorOutcome
import search.result.Outcome
import app.model2.SelectedProductType
import app.search2.SearchRepository

class TripCartSync(
    private val searchCartStore: SearchRepository,
    private val cartStore: ConsentHolder,
    private val clearWelvoLia: CloseFlowAction
) {
    suspend operator fun invoke(
        tripUid: String,
        productTypes: ArrayList<SelectedProductType>
    ): Outcome {
        // A missing cart or reservation is not an error here: the id and token are passed on as
        // null.
        val cart = cartStore.getCurrent()
        val reservation = cart?.reservation?.id
        val token = cart?.reservation?.token
        return when (val result = searchCartStore(tripUid, reservation, token, productTypes)) {
            is CartSuccess -> {
                // The new cart is published before conflicts are removed, so the holder keeps it
                // even if a later removal fails.
                cartStore.publish(result.cart)
                removeConflictingItems(result, tripUid)
            }
            is CartExpired -> {
                // Runs before the expired outcome is returned.
                clearWelvoLia()
                ConcreteOutcome.expired
            }
            is ErrorWithCode -> ErrorOutcome(result.error)
        }
    }

    /**
     * Takes the trip out of the stored cart and publishes the cart that comes back. Without a
     * stored cart there is nothing to remove from.
     */
    suspend fun removeTrip(tripUid: String): Outcome {
        val reservation = cartStore.getCurrent()?.reservation ?: return ErrorOutcome("No cart")
        return when (val result = searchCartStore.removeTrip(reservation.id, reservation.token, tripUid)) {
            is CartSuccess -> {
                cartStore.publish(result.cart)
                ConcreteOutcome.success
            }
            is CartExpired -> {
                clearWelvoLia()
                ConcreteOutcome.expired
            }
            is ErrorWithCode -> ErrorOutcome(result.error)
        }
    }

    // Removes the other trips in the cart that share the added trip's departure and arrival.
    suspend fun removeConflictingItems(
        searchResult: CartSuccess,
        tripUid: String
    ): Outcome {
        // Fails if the cart just returned does not contain the trip that was requested.
        val addedTrip = searchResult.cart.items[tripUid] ?: return ErrorOutcome("Wrong state")
        val otherTrips = searchResult.cart.items.filterKeys { it != tripUid }
        // The loop walks the cart from searchResult, not the carts published on the way. For
        // example, with A (X to Y) just added, B (X to Y) and C (X to Z), only B is removed.
        for (trip in otherTrips.values) {
            if (trip.from.stationId == addedTrip.from.stationId && trip.to.stationId == addedTrip.to.stationId) {
                // Every removal uses the reservation id and token from the original result.
                val reservation = searchResult.cart.reservation
                // The first error or expiry returns at once. Removals that already succeeded stay
                // published.
                when (val result = searchCartStore.removeTrip(reservation.id, reservation.token, trip.trip.uid)) {
                    is CartSuccess -> cartStore.publish(result.cart)
                    is ErrorWithCode -> return ErrorOutcome(result.error)
                    is CartExpired -> {
                        clearWelvoLia()
                        return ConcreteOutcome.expired
                    }
                }
            }
        }
        // Also reached when no other trip matched.
        return ConcreteOutcome.success
    }
}
