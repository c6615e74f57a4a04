/*
 * Sends the order store's update events to the view model through ModeFlowCollector mode 1.
 */
package ticketdetails

internal class LocationRequestContinuation(
    private val viewModel: TicketViewModel
) {

    suspend fun run() {
        viewModel.orderTripInfoStore.updateEventsFlow.collect(ModeFlowCollector(viewModel, 1))
    }
}
