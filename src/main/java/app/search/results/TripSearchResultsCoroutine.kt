/*
 * After an add-to-cart outcome, updates the results screen and reports the added trip. On success
 * it posts a scroll-to-top or go-to-departure-date event and hides loading. It then looks the trip
 * up in the loaded results and in the current cart; when both are found, it sends an add-to-cart
 * event, an ecommerce item event and a journey step. Any other outcome only hides loading.
 */
package app.search.results

import analytics.ecommerce.EcommerceValue
import analytics.events.TypedTrackingEvent
import app.cart.AddToCartEventParams
import search.result.Outcome
import app.cart.OutcomeSuccess
import app.dates.DateConverter
import app.event.ConsumableEvent
import app.ui.model.SearchResultsItemUiModel
import kotlinx.coroutines.CoroutineScope
import tracking.NavigationTarget

suspend fun CoroutineScope.TripSearchResultsCoroutine(
    result: Outcome,
    hasNavArgs: Boolean,
    viewModel: SearchResultsViewModel,
    tripUid: String,
    fromAlert: NavigationTarget
) {
    if (result == OutcomeSuccess) {
        // With nav args the list scrolls to the top; without them, the departure date from the
        // search params is posted as the date to go to.
        if (hasNavArgs) {
            viewModel.mutableUiState.postValue(ConsumableEvent(ScrollToTop))
        } else {
            viewModel.hasSearchResults.n(true)
            viewModel.mutableUiState.postValue(
                ConsumableEvent(
                    GoToAvailableDepartureDate(
                        viewModel.searchParams.departureDate
                    )
                )
            )
        }

        // Loading is hidden before any tracking, so a missing result, cart or cart trip below only
        // skips the analytics.
        viewModel.showLoading.n(false)

        // Send cart event (add-to-cart)
        val sendCartEvent = viewModel.results.d() as List<*>?
        if (sendCartEvent != null) {
            // Items of other types are ignored, and the first item whose uid equals tripUid is
            // taken.
            val selectedItem = sendCartEvent
                .filterIsInstance<SearchResultsItemUiModel>()
                .find { it.searchResultItem.uid == tripUid }
            if (selectedItem != null) {
                // Gather transfer station slugs
                val nameList = selectedItem.searchResultItem.transfers
                    .mapNotNull { it?.slug }
                val tracker = viewModel.resultsLoader
                val cart = tracker.cartRepository.state.current()
                if (cart != null) {
                    val trips = cart.trips
                    val cartItemSafe = trips[tripUid]
                    if (cartItemSafe != null) {
                        // A return date is only reported once more than one trip is in the cart
                        val hasMultipleTrips = trips.size > 1
                        val departure = cartItemSafe.departure
                        val cityNames = tracker.cityNameProvider
                        val sourceStationTitle = cityNames.cityName(departure.cityId)
                        val arrival = cartItemSafe.arrival
                        val arrivalCityId = arrival.cityId
                        val destinationStationTitle = cityNames.cityName(arrivalCityId)
                        val countryCode = tracker.countryCodeProvider.countryCode(arrivalCityId)
                        val countryName = tracker.countryNameProvider.countryName(countryCode)
                        // Slugs are joined with #, so ["a", "b"] gives "a#b" and no transfers give
                        // an empty string. The same string is the item's single category below.
                        val connectionList = nameList.joinToString("#")
                        val searchConfig = tracker.searchConfigProvider.current()
                        val cartValue = cart.total.amount.toDouble()
                        val departureDate = DateConverter.toLocalDate(cartItemSafe.departureDate)
                        // Example: a round trip with only this trip in the cart reports null; once
                        // a second trip is in the cart, it reports the search's return date.
                        val returnDate =
                            if (searchConfig.isRoundTrip && hasMultipleTrips) searchConfig.returnDate else null
                        // The last argument is the number of trips in the cart, and only adults
                        // are passed as the passenger count here.
                        val eventParams = AddToCartEventParams(
                            tripUid,
                            departure.cityId,
                            arrival.cityId,
                            sourceStationTitle,
                            destinationStationTitle,
                            departure.stationId,
                            arrival.stationId,
                            connectionList,
                            departureDate,
                            returnDate,
                            countryName,
                            cartItemSafe.adultCount,
                            cartItemSafe.price,
                            trips.size
                        )
                        val userProvider = tracker.userProvider
                        // currentUser() is called again for each of the three events rather than
                        // read once.
                        val userId = userProvider.userRepository.currentUser().id
                        tracker.analyticsTracker.track(TypedTrackingEvent(eventParams, userId, tracker.pageType))
                        // The ecommerce item counts children too, so 2 adults and 1 child give a
                        // quantity of 3.
                        val passengerCount = cartItemSafe.adultCount + cartItemSafe.childCount
                        val userRepository = userProvider.userRepository
                        val itemUserId = userRepository.currentUser().id
                        val cartItem = tracker.ecommerceItemFactory.createItem(
                            sourceStationTitle,
                            destinationStationTitle,
                            itemId = tripUid,
                            price = cartItemSafe.totalPrice,
                            quantity = passengerCount,
                            categories = listOf(connectionList),
                            userId = itemUserId
                        )
                        // The value is the cart's total amount, while the item carries this trip's
                        // totalPrice.
                        val value = EcommerceValue(userRepository.currentUser().id, cartValue)
                        tracker.analyticsTracker.track(TypedTrackingEvent(listOf(cartItem), value, 0))
                        tracker.journeyTracker.trackStep("Search Results", "trip")
                    }
                }
            }
        }

    } else {
        viewModel.showLoading.n(false)
    }
}
