package paymentmethods

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine that submits [viewModel]'s checkout. */
class CheckoutSubmitJob(
    val viewModel: PaymentMethodsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submitCheckout()
}

/** The coroutine that follows the redirect of [viewModel]'s payment method. */
class CheckoutRedirectJob(
    val viewModel: PaymentMethodsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.awaitRedirect()
}
