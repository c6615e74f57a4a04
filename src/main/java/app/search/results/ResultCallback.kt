/*
 * Handles one-argument callbacks for a SearchResultsViewModel, with the branch fixed at
 * construction deciding what happens to the argument. Branch 0 mirrors a loading flag into owner.
 * Branch 1 sends one listings-viewed event built from all results when its flag is true. The other
 * branches add the clicked result's trip to the cart or remove it.
 */
package app.search.results

import analytics.events.TypedTrackingEvent as ListingsViewedEvent
import androidx.databinding.ObservableBoolean as ObservableFlag
import app.ui.model.SearchResultsItemUiModel as TripClick
import app.search.tracking.AddToCartOrigin
import tracking.SearchEvent as ListingEvent
import java.util.ArrayList

class ResultCallback(val owner: SearchResultsViewModel, val branch: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 ->
                run {
                    val arg = p1 as ObservableFlag
                    owner.isLoading.set(arg.get())
                    return@run
                }
            1 ->
                run {
                    val arg = p1 as ObservableFlag
                    // A false flag is ignored, so nothing is tracked until the flag becomes true.
                    if (!arg.get()) return@run
                    val searchResultItems = owner.searchFilter.allResults
                    val searchParams = owner.searchParams
                    val tracker = owner.screenTrackingDependencies
                    var passengerCount = 0
                    // Sums amount across the product types, so amounts 2 and 1 give 3; the same
                    // total goes into every line item.
                    for (passenger in searchParams.productTypes) {
                        passengerCount += passenger.amount
                    }
                    val events = ArrayList<ListingEvent>()
                    // One listing event per result item, with its 1-based position
                    searchResultItems.mapIndexed { index, item ->
                        val trip = item.ticket
                        // The trip's products, e.g. "BUS#TRAIN" gives BUS and TRAIN.
                        val legCodes = trip.transferTypeKey.split("#")
                        // Each line item carries the departure and arrival city ids, the trip uid,
                        // the total price, the passenger count, the leg codes, the user's currency
                        // code and the position.
                        events.add(
                                tracker.productEntityBuilder.createLineItem(
                                        searchParams.departureCity.id.toString(),
                                        searchParams.arrivalCity.id.toString(),
                                        null,
                                        trip.uid,
                                        trip.priceTotalSum,
                                        passengerCount,
                                        legCodes,
                                        tracker.getUserCurrency.store.toCurrency().code,
                                        index + 1,
                                )
                        )
                    }
                    tracker.analytics.track(ListingsViewedEvent(events))
                    // The pending flag is cleared once the whole batch has been sent.
                    owner.trackListingsPending.set(false)
                    return@run
                }
            2 ->
                run {
                    val arg = p1 as TripClick
                    owner.addToCart(arg.searchResultItem.uid, false, AddToCartOrigin.SEARCH_RESULT)
                    return@run
                }
            else ->
                run {
                    val arg = p1 as TripClick
                    owner.removeFromCart(arg.searchResultItem.uid)
                    return@run
                }
        }
        return Unit
    }
}
