/*
 * Suspending action that looks up the trip details for one cart entry's trip by its uid and
 * returns the result.
 */
package app.cart6

import checkout.CheckoutViewModel
import app.cart3.CartItem
import kotlinx.coroutines.CoroutineScope

class ObserveEntryAction(
    private val viewModel: CheckoutViewModel,
    private val entry: Map.Entry<*, CartItem>,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val trip = entry.value.trip
        return viewModel.getTripDetails.getTrip(trip.uid)
    }
}
