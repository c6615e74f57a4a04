package app.cart6

import app.cart3.Cart
import checkout.CheckoutViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the checkout's cart items (CartItemsLoader). A failure is left in the cart loader's result,
 * whose listener hands it to the view model's error handling; a successful load clears it.
 */
class LoadCartAction(
    private val cart: Cart,
    private val viewModel: CheckoutViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.cart.loader.result
        try {
            CartItemsLoader(cart, viewModel).load(scope)
            result.set(null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            result.set(e)
        }
    }
}
