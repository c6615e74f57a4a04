package callbacks

import androidx.lifecycle.ViewModelProvider
import app.event.ConsumableEvent
import app.logging.Logger
import app.payment.adyen.OnlineBankingPlFragment
import app.payment.adyen.PaymentMethodDetailsSuccess
import app.payment.adyen.PaymentViewModel
import app.result.ApiErrorType
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.ComponentError
import com.adyen.checkout.onlinebankingpl.OnlineBankingPLComponentState

/**
 * The online banking PL component's callback (kind 1, [target] the OnlineBankingPlFragment): the
 * chosen bank goes on to the web component payment through the screen's view model, and a
 * component error is shown and tracked as an Adyen SDK error.
 */
class ComponentCallbackHandler(val kind: Int, val target: Any) : ComponentCallback<OnlineBankingPLComponentState> {

    private fun viewModel(): PaymentViewModel {
        val fragment = target as OnlineBankingPlFragment
        return ViewModelProvider.create(fragment.viewModelStore, fragment.viewModelFactory, fragment.defaultViewModelCreationExtras)
            .get(PaymentViewModel::class)
    }

    override fun onSubmit(state: OnlineBankingPLComponentState) {
        viewModel().mutableEvents.value = ConsumableEvent(PaymentMethodDetailsSuccess(state.data.paymentMethod))
    }

    override fun onAdditionalDetails(actionComponentData: ActionComponentData) {}

    override fun onError(componentError: ComponentError) {
        Logger.error(componentError.exception)
        val viewModel = viewModel()
        viewModel.handleMissingIssuers()
        viewModel.errorTracker.track(viewModel.paymentMethod, ApiErrorType.ADYEN_SDK_ERROR.error)
    }
}
