package app.cart6

import checkout.CheckoutViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The checkout's retry after a failed load (CheckoutStepAction kind 0): reserves the cart again and hands
 * the outcome on (CartStateHandler), which clears the loading flag.
 */
class ActionData(private val viewModel: CheckoutViewModel, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CartStateHandler(viewModel).handle()
    }
}
