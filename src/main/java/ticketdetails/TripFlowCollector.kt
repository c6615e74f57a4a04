/*
 * Reloads the view model's data every time the loading flow emits false; collect suspends for as
 * long as the flow keeps emitting.
 */
package ticketdetails

internal suspend fun tripFlowCollector(viewModel: TicketViewModel) {
  viewModel.orderTripInfoStore.isLoadingFlow.collect { isLoading ->
    if (!isLoading) {
      viewModel.loadData()
    }
  }
}
