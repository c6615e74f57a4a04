package app.payment.adyen

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.ConsumableEvent
import app.payment3.PaymentErrorReporter
import app.payment5.PaymentMethod2
import app.resource.ids.StringResources
import payment3.PaymentMethodFinder
import theme.StringResolver

/**
 * The online banking PL screen's state: the payment method with its issuers, the Adyen component's
 * loading and error text, and the events that create the component or open the bank's web page.
 */
class PaymentViewModel(
    val paymentMethodRepository: PaymentMethodFinder,
    val getStringFromResId: StringResolver,
    val errorTracker: PaymentErrorReporter,
) : ViewModel() {
    /** Set by the fragment in onCreateView, before its issuers are read. */
    lateinit var paymentMethod: PaymentMethod2
    val loadingState = ObservableBoolean(false)
    val errorState = ObservableField<String>()
    val mutableEvents = MutableLiveData<ConsumableEvent<PaymentMethodResult>>()
    val events: LiveData<ConsumableEvent<PaymentMethodResult>> = mutableEvents

    /** A method without issuers can't be paid here: the screen shows the unknown-error text. */
    fun handleMissingIssuers() {
        loadingState.set(false)
        errorState.set(getStringFromResId.getStringResource(StringResources.payment_unkown_error_message))
    }
}
