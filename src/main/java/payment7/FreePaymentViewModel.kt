/*
 * Holds the free-payment screen's state. The fragment sets it up once, and data binding shows the
 * error text and the loading and retry flags. Order success goes out as a one-shot LiveData event.
 * paymentMethod must be assigned before postOrderSuccess runs, because the event reads its method
 * and psp. showError and showPaymentCheck both set state to NONE and turn retry off; they differ
 * only in the text and the loading flag.
 */
package payment7

import androidx.annotation.StringRes
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.ConsumableEvent
import app.network3.ApiClientDependencies
import app.network3.ApiClientFactory
import app.payment3.PaymentErrorReporter
import payment3.PaymentMethodSelector2
import app.payment5.PaymentMethod2
import app.resource.ids.StringResources
import app.tracking2.TrackingInfoProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import app.preferences.PaymentIdPreference
import theme.StringResolver

class FreePaymentViewModel @Inject constructor(
		val reservationInfoProvider: TrackingInfoProvider,
		val paymentIdPreference: PaymentIdPreference,
		val getSelectedPaymentMethod: PaymentMethodSelector2,
		val trackFailedPayment: PaymentErrorReporter,
		val getString: StringResolver,
		val startFreePayment: ApiClientFactory,
		val commitFreePayment: ApiClientDependencies,
		val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Survives view recreation because the view model outlives the fragment's view, so the flow is
     * not started twice.
     */
    var initialized: Boolean = false
    /**
     * Reading it before the fragment sets it throws UninitializedPropertyAccessException.
     */
    lateinit var paymentMethod: PaymentMethod2
    var state: FreePaymentState = FreePaymentState.NONE

    /**
     * Private, so only postOrderSuccess can emit; views see the read-only orderSuccess.
     */
    private val orderSuccessEvent = MutableLiveData<ConsumableEvent<OpenOrderSuccess>>()
    val orderSuccess: LiveData<ConsumableEvent<OpenOrderSuccess>> = orderSuccessEvent

    /** The screen's other events: the review's close button posts [ReviewCloseEvent] here. */
    val events = MutableLiveData<ConsumableEvent<InterconnectionTransfer>>()

    val errorMessage = ObservableField<String>()
    val isLoading = ObservableField(false)
    val isRetryEnabled = ObservableField(false)

    fun postOrderSuccess(orderId: String, downloadHash: String) {
        orderSuccessEvent.value = ConsumableEvent(OpenOrderSuccess(orderId, downloadHash, paymentMethod.method, paymentMethod.psp, reservationInfoProvider.token))
    }

    override fun onCleared() {
        // Clears the stored payment id when the view model is destroyed.
        paymentIdPreference.clear()
    }

    fun showError(@StringRes message: Int) {
        errorMessage.set(getString(message))
        isLoading.set(false)
        isRetryEnabled.set(false)
        state = FreePaymentState.NONE
    }

    fun showPaymentCheck() {
        errorMessage.set(getString(StringResources.payment_check))
        isLoading.set(true)
        isRetryEnabled.set(false)
        state = FreePaymentState.NONE
    }

}
