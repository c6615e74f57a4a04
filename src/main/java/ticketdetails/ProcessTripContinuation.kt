/*
 * Passes the view model's current order, trip and carriers to the order store's update check; all
 * three must already be loaded.
 */
package ticketdetails

internal class ProcessTripContinuation(
    private val viewModel: TicketViewModel
) {
    suspend fun run() {
        viewModel.orderTripInfoStore.apply {
            updateOrderState(
                viewModel.order,
                viewModel.orderTrip, viewModel.carriers
            )
        }
    }
}
