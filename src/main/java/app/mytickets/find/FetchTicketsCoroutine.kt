package app.mytickets.find

import vt.C_2

/**
 * Fetches the given tickets and hands the result to the view model's dispatcher.
 *
 * @param tickets Tickets to fetch
 */
suspend fun fetchTicketsCoroutine(viewModel: FindTicketViewModel, tickets: Set<String>) {
    val verificationCodes = tickets

    // true is passed on every call, and the same set goes to both syncOrders and
    // PaymentSettings.
    val result = viewModel.ticketFetcher.syncOrders(verificationCodes, true)

    C_2.J(viewModel.dispatcher, PaymentSettings(viewModel, result, verificationCodes, null))
}
