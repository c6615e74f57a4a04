package app.cart6

import checkout.CheckoutViewModel
import kotlinx.coroutines.CoroutineScope

/** The checkout's refresh after an error (CheckoutStepAction's other kinds): the cart is reserved again, as startLoading does. */
class RefreshCheckoutRoutine(private val viewModel: CheckoutViewModel, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshCart()
    }
}
