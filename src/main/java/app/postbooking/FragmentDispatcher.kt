package app.postbooking

import adyen.AdyenIdealFragment
import adyen.AdyenIdealViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.Logger
import app.payment.adyen.PaymentMethodDetailsSuccess
import app.result.ApiErrorType
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.ComponentError
import com.adyen.checkout.ideal.IdealComponentState

/**
 * The iDEAL component's callback (kind 11, [target] the AdyenIdealFragment,
 * checkout.payment.PaymentComponentProvider): the submitted iDEAL details go to the screen's view model
 * as its result, which the screen's navigator turns into the web component payment; a component error
 * is shown and tracked as an Adyen SDK error.
 */
class FragmentDispatcher(val kind: Int, val target: Any) : ComponentCallback<IdealComponentState> {

    private fun viewModel(): AdyenIdealViewModel {
        val fragment = target as AdyenIdealFragment
        return ViewModelProvider.create(fragment.viewModelStore, fragment.viewModelFactory, fragment.defaultViewModelCreationExtras)
            .get(AdyenIdealViewModel::class)
    }

    override fun onSubmit(state: IdealComponentState) {
        viewModel().mutableResult.value = PaymentMethodDetailsSuccess(state.data.paymentMethod)
    }

    override fun onAdditionalDetails(actionComponentData: ActionComponentData) {}

    override fun onError(componentError: ComponentError) {
        Logger.error(componentError.exception)
        val viewModel = viewModel()
        viewModel.errorState.set(componentError.errorMessage)
        viewModel.paymentMethod?.let { viewModel.trackFailedPayment.track(it, ApiErrorType.ADYEN_SDK_ERROR.error) }
    }
}
