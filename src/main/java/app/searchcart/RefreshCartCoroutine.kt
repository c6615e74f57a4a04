package app.searchcart

internal suspend fun refreshCartCoroutine(viewModel: SearchResultsCartViewModel) {
    viewModel.isBusy.set(true)
    // isBusy is cleared whether or not reserve() returns normally.
    try {
        viewModel.cartInteractor.reserve()
    } finally {
        viewModel.isBusy.set(false)
    }
}
