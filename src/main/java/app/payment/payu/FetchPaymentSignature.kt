package app.payment.payu

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The PayU screen's retry of the signature step: requests the payment signature again through
 * [viewModel], which goes on to start the payment on success.
 */
class FetchPaymentSignature(
    val viewModel: PayUCreditCardViewModel,
    val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchPaymentSignature()
    }
}
