package app.searchcart

import app.searchcart.CartEvent.SearchCompleted

import app.event.ConsumableEvent

internal suspend fun searchCartCoroutine(viewModel: SearchResultsCartViewModel, key: String?) {
    viewModel.isSearching.set(true)
    viewModel.searchInteractor.search(key)
    viewModel.isSearching.set(false)
    // Posted after isSearching is cleared, so observers already see it false.
    viewModel.events.setValue(ConsumableEvent(SearchCompleted))
}
