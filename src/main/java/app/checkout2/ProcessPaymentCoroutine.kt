package app.checkout2

import kotlinx.coroutines.CoroutineScope

/**
 * The step that [PaymentMethodsCollector] runs on the io dispatcher: the payment card's rows, built
 * from the stored payment methods and the reservation's selected payment.
 */
class ProcessPaymentCoroutine(private val state: PaymentViewModel) : suspend (CoroutineScope) -> List<*> {
    override suspend fun invoke(scope: CoroutineScope): List<*> = state.buildPaymentListItems()
}
