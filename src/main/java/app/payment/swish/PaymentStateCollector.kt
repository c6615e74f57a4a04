/*
 * Handles the values from the two flows the Swish view model collects, and the type given at
 * construction picks the branch. Type 0 takes a payment signature and moves the step to
 * PROCESS_PAYMENT. It stores the signature as the merchant reference, shows loading with a check
 * message, and launches the payment. Any other type takes an authorization success, moves the step
 * to POLL_ORDER and starts the order check with its payment hash.
 */
package app.payment.swish

import payment5.PaymentSignature
import app.resource.ids.StringResources
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class PaymentStateCollector(
    private val viewModel: SwishPaymentViewModel,
    private val type: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            // A null value leaves the state unchanged, while a non-null value of another class
            // fails the cast with ClassCastException.
            0 -> {
                (value as PaymentSignature?)?.let { signature ->
                    viewModel.state = PaymentStep.PROCESS_PAYMENT
                    with(viewModel.adyenSwishPayUiModel) {
                        merchantReference = signature.paymentSignature
                        loadingState.set(true)
                        errorMessage.set(getStringFromResId.getStringResource(StringResources.payment_check))
                        // The payment itself runs on the IO dispatcher.
                        // The payment request is StartSwishPaymentCoroutine.
                        coroutineScope.launch(ioDispatcher) {
                            this@with.startSwishPaymentCoroutine()
                        }
                    }
                }
            }
            else -> {
                (value as AuthorizationSuccess?)?.let { success ->
                    viewModel.state = PaymentStep.POLL_ORDER
                    viewModel.pollOrderUiModel.apply {
                        paymentHash = success.paymentHash
                        checkPayment()
                    }
                }
            }
        }
    }
}
