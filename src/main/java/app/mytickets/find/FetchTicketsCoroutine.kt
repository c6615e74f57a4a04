package app.mytickets.find

import app.orders.model.SyncError
import app.orders.model.SyncSuccess
import kotlinx.coroutines.withContext

/**
 * Fetches the given tickets and hands the result to the view model's dispatcher.
 *
 * @param tickets Tickets to fetch
 */
suspend fun fetchTicketsCoroutine(viewModel: FindTicketViewModel, tickets: Set<String>) {
    val verificationCodes = tickets

    // true is passed on every call, so the PDFs of the synced orders are downloaded too.
    val result = viewModel.ticketFetcher.syncOrders(verificationCodes, true)

    withContext(viewModel.dispatcher) {
        val orderNumber = verificationCodes.joinToString()
        when (result) {
            is SyncSuccess -> viewModel.onFindSuccess(result.syncedOrders.isNotEmpty(), orderNumber)
            is SyncError -> viewModel.onFindError(result.error, orderNumber)
        }
    }
}
