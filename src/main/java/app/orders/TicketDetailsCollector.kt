/*
 * Feeds each trip-details UI state into TripInfoCollector until the collecting coroutine is
 * cancelled.
 */
package app.orders

import androidx.lifecycle.asFlow

class TicketDetailsCollector(
    private val viewModel: TicketDetailsViewModel
) {
    suspend fun collect() {
        viewModel.tripDetailsUiModel.uiState.asFlow().collect(TripInfoCollector)
    }
}
