/*
 * Fetches each cart segment's result in parallel on the view model's IO dispatcher and waits for
 * all of them. It then flattens the filtered connections from the successful results and drops the
 * failed segments. The one flat list drives both the seat count and the carrier operator labels,
 * so the two values always match.
 */
package app.cart6

import app.cart3.Cart
import checkout.CheckoutViewModel
import app.carrier2.TripOperatorsLabel
import app.mapping.BraroBexConnections
import search.result.ErrorResult
import search.result.SuccessResult
import search.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Loads cart items per segment and initializes carrier/seat info.
 */
class CartItemsLoader(
    private val source: Cart,
    private val viewModel: CheckoutViewModel,
) {
    /**
     * The async children belong to the caller's scope. If any of them fails, awaitAll throws, and
     * neither the seat count nor the carriers are set.
     */
    suspend fun load(scope: CoroutineScope) {
        // Observe all segments concurrently
        val deferreds = source.items.entries.map { entry ->
            scope.async(viewModel.ioDispatcher) { ObserveEntryAction(viewModel, entry)(this) }
        }
        // awaitAll returns results in the order of source.items entries, not in the order they
        // complete.
        val segmentResults = deferreds.awaitAll().map { it as Result }

        // Filter to successful connections and flatten
        val allConnections = segmentResults.mapNotNull { result ->
            when (result) {
                is SuccessResult -> BraroBexConnections.buildFilteredItems(
                    ArrayList(result.tripDetailsResponse.itinerary),
                )
                is ErrorResult -> null
            }
        }.flatten()

        // Set seat count and carrier operators using the same flat connections
        viewModel.seatCount.set(allConnections.size)
        // Builds one label per connection, so the list size equals seatCount. For example, two
        // successful segments with 2 and 1 connections give a seatCount of 3 and three labels.
        viewModel.carriersUiModel.state.set(
            allConnections.map { connection ->
                TripOperatorsLabel(
                    connection,
                    viewModel.carriersUiModel.carrierItemUiModel.factory.operatorTextBuilder.get(),
                    viewModel.carriersUiModel.carrierItemUiModel.factory.stringResolver.get(),
                )
            }
        )
    }
}
