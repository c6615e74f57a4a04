/*
 * Holds the Adyen iDEAL screen's state: the fragment sets paymentMethod after creation, exposes
 * the view model to the layout through data binding, and observes result to hand outcomes to the
 * navigator.
 */
package adyen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.payment5.PaymentMethod2 as PaymentMethod
import theme.StringResolver
import app.payment3.PaymentErrorReporter
import payment3.PaymentMethodFinder

class AdyenIdealViewModel(
    val getPaymentMethod : PaymentMethodFinder,
    val getStringFromResId : StringResolver,
    val trackFailedPayment : PaymentErrorReporter
) : ViewModel() {
    /**
     * Null until AdyenIdealFragment assigns the method found for ADYEN_IDEAL.
     */
    var paymentMethod : PaymentMethod? = null
    val loadingState = ObservableBoolean(false)
    val errorState  = ObservableField<Any>()
    val mutableResult = MutableLiveData<Any>()
    val result: MutableLiveData<Any> = mutableResult
}
