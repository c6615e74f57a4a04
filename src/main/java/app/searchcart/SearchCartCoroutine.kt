package app.searchcart

import app.searchcart.CartEvent.SearchCompleted

import app.event.ConsumableEvent

internal suspend fun searchCartCoroutine(viewModel: SearchResultsCartViewModel, key: String?) {
    viewModel.isSearching.set(true)
    // Takes the trip selected for the current leg back out of the cart (back on the results' cart).
    if (key != null) viewModel.searchInteractor.removeTrip(key)
    viewModel.isSearching.set(false)
    // Posted after isSearching is cleared, so observers already see it false.
    viewModel.events.setValue(ConsumableEvent(SearchCompleted))
}
