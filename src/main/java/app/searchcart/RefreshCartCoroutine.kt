package app.searchcart

internal suspend fun refreshCartCoroutine(viewModel: SearchResultsCartViewModel) {
    viewModel.isBusy.set(true)
    // isBusy is cleared only if reserve() returns normally.
    viewModel.cartInteractor.reserve()
    viewModel.isBusy.set(false)
}
