package checkout.payment

import app.logging.Logger
import app.payment6.AdyenCardPaymentData
import app.pkginfo.ChipBindingAdapter
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.ComponentError

/**
 * What the card input's card component reports to [fragment]: a submitted card goes to the screen's
 * view model as [PayConfirmed] (with the save-card switch's choice), which opens the pay step; an error
 * is logged and shown. The card input takes no further details: the pay step handles the actions.
 */
class CardInputCallback(private val fragment: CreditCardInputFragment) : ComponentCallback<CardComponentState> {

    override fun onSubmit(state: CardComponentState) {
        val viewModel = fragment.binding.viewModel ?: return
        val method = state.data.paymentMethod ?: return
        viewModel.state.value = PayConfirmed(
            AdyenCardPaymentData(method, state.data.installments),
            viewModel.reservationTimer.get(),
        )
    }

    override fun onAdditionalDetails(actionComponentData: ActionComponentData) {}

    override fun onError(componentError: ComponentError) {
        Logger.e(componentError.exception)
        ChipBindingAdapter.make(fragment.binding.root, componentError.errorMessage).show()
    }
}
