package app.cart6

import app.cart3.CartError
import app.cart3.CartFailures
import app.logging.Logger
import app.objects.DefaultObject
import app.objects.RetryableError
import cart.CartReserveLambda
import vt.C_2

/**
 * Handles the cart state result: errors, not found and expiry.
 */
class CartStateHandler(
    private val viewModel: CheckoutViewModel,
) {
    suspend fun handle() {
        when (val failure = C_2.k(CartReserveLambda(viewModel.refreshCart, null))) {
            CartFailures.NONE -> Unit
            CartFailures.PENDING -> Unit
            is CartError -> viewModel.handleResult(RetryableError(failure.error))
            CartFailures.NOT_FOUND -> viewModel.handleResult(DefaultObject.INSTANCE)
            // An expired cart is only logged; unlike an error or a missing cart, nothing is passed
            // to handleResult.
            CartFailures.EXPIRED -> Logger.error(IllegalStateException("Expired cart"))
        }
        // Cleared after every outcome, including the no-op NONE and PENDING cases.
        viewModel.loading.set(false)
    }
}
