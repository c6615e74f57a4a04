package app.payment.payu

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The PayU screen's retry of the order poll: polls the order's status through [viewModel] after
 * [seconds] seconds.
 */
class PollOrderStatus(
    val seconds: Int,
    val viewModel: PayUCreditCardViewModel,
    val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pollOrderStatus(seconds)
    }
}
