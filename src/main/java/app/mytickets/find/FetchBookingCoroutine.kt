package app.mytickets.find

import app.orders.model.OrderError
import app.orders.model.OrderSuccess
import kotlinx.coroutines.withContext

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
    withContext(viewModel.dispatcher) {
        when (order) {
            is OrderSuccess -> viewModel.onFindSuccess(order.order.trips.isNotEmpty(), bookingNumber)
            is OrderError -> viewModel.onFindError(order.error, bookingNumber)
        }
    }
}
