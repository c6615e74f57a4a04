/*
 * Fetches the rebooking link for the current order. Only when a link comes back does it post it to
 * the view model's events, wrapped in RemainingCapacity inside a ConsumableEvent.
 */
package app.tripdetails

import app.event.ConsumableEvent
import app.tripdetails.GoToManageTrip as RemainingCapacity

class RebookingUrlCoroutine constructor(
    private val viewModel: RebookingViewModel
) {

    suspend fun run() {
        val result = viewModel.getRebookingUrl.fetchRebookingLink(viewModel.order.orderUid)

        if (result != null) {
            viewModel.mutableEvents.value = ConsumableEvent(RemainingCapacity(result))
        }
    }
}
