package payment.pix

import androidx.databinding.ObservableField
import app.core2.DispatchHandler
import com.adyen.checkout.components.core.ActionComponentData

/**
 * The Pix pay screen's model: the error it shows and its Adyen pay step. The Adyen SDK is not part
 * of this build, so no payment goes through.
 */
class PixPaymentViewModel {
    val errorMessage = ObservableField<String?>()
    val adyenPixPayUiModel = AdyenPixPayUiModel()

    /** Shows the payment error that [error] holds. */
    fun showError(error: DispatchHandler) {
        errorMessage.set(error.errorMessage())
    }
}

/** The Adyen pay step: the action details the QR code component submitted, kept for the payment request. */
class AdyenPixPayUiModel {
    val actionData = ObservableField<ActionComponentData?>()

    fun submit(data: ActionComponentData) {
        actionData.set(data)
    }
}
