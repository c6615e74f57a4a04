package app.mytickets.find

import vt.C_2

/**
 * Fetches the order for a booking and hands the result to the view model's dispatcher.
 *
 * @param bookingNumber Booking number
 * @param email Contact's email address
 */
suspend fun fetchBookingCoroutine(
    viewModel: FindTicketViewModel, bookingNumber: String,
    email: String
) {
    // Fetch the order for the booking number and contact
    val order = viewModel.orderFetcher.fetchAndProcessOrder(bookingNumber, email)

    // Handle the result on the view model's dispatcher
    C_2.J(viewModel.dispatcher, ActionData(order, viewModel, bookingNumber, null))
}
