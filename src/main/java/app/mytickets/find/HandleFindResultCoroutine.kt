package app.mytickets.find

import android.util.Pair
import kotlin.NoWhenBranchMatchedException
import app.orders.model.OrderResult
import app.orders.model.TripError
import app.orders.model.TripOrderSuccess

/**
 * Passes the result of finding an order on to the view model.
 *
 * @param result Result of the lookup
 * @param titleArgs Pair whose first value is passed on with the result
 */
fun handleFindResultCoroutine(result: OrderResult, viewModel: FindTicketViewModel, titleArgs: Pair<*, *>) {
    // titleArgs.first must be a non-null String in both branches, or the cast throws. Any
    // OrderResult other than TripOrderSuccess or TripError throws NoWhenBranchMatchedException.
    // An order with no items reports false.
    when (result) {

        // Handle success
        is TripOrderSuccess -> {
            // Report whether the order has any items
            viewModel.onFindSuccess(result.order.trips.isNotEmpty(), titleArgs.first as String)
        }

        // Handle error result
        is TripError -> {
            // Report the error message
            viewModel.onFindError(result.error, titleArgs.first as String)
        }

        else -> throw NoWhenBranchMatchedException()
    }

}
