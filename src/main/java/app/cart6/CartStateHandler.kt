package app.cart6

import app.cart3.CartError
import app.cart3.ReserveStatus as CartFailures
import app.logging.Logger
import app.objects.DefaultObject
import app.objects.RetryableError
import checkout.CheckoutViewModel

/**
 * Handles the cart state result: errors, not found and expiry.
 */
class CartStateHandler(
    private val viewModel: CheckoutViewModel,
) {
    suspend fun handle() {
        // The cart is reserved again (SearchCache.reserveCart): Reserved and Skipped need nothing.
        when (val failure = viewModel.refreshCart()) {
            CartFailures.Reserved -> Unit
            CartFailures.Skipped -> Unit
            is CartError -> viewModel.handleResult(RetryableError(failure.error))
            CartFailures.NotReady -> viewModel.handleResult(DefaultObject.INSTANCE)
            // An expired cart is only logged; unlike an error or a missing cart, nothing is passed
            // to handleResult.
            CartFailures.Expired -> Logger.error(IllegalStateException("Expired cart"))
        }
        // Cleared after every outcome, including the no-op Reserved and Skipped cases.
        viewModel.loading.set(false)
    }
}
