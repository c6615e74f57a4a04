package app.checkout2

import app.payment.adyen.ActionHandler
import analytics4.AnalyticsHolder
import app.booking.store.PaymentMethodResolver
import app.booking.store.PaymentMethodSaver
import app.factory.ActionDispatcher
import googlepay.GooglePayReadinessChecker
import payment3.AdyenCreditCardPaymentDataHolder
import payment3.PaymentMethodsLister
import paymentselection.CompositionLocalHolder as SavedPaymentSummaryLoader
import payment3.SavedPaymentSummaryProvider
import kotlinx.coroutines.CoroutineDispatcher as v_2
import androidx.databinding.ObservableArrayList as m_2
import androidx.databinding.ObservableBoolean as n_2
import androidx.databinding.ObservableField as o_2
import androidx.databinding.ObservableInt as q_2
import observable.onPropertyChanged
import kotlinx.coroutines.launch

class PaymentViewModel(
    val trackPaymentClicks: AnalyticsHolder,
    val getAdyenCreditCardPaymentData: AdyenCreditCardPaymentDataHolder,
    val getAvailablePaymentMethods: PaymentMethodsLister,
    val getReservationSelectedPayment: PaymentMethodResolver,
    val getSavedPaymentSummary: SavedPaymentSummaryLoader,
    val getRecentUsedSavedPaymentSummary: SavedPaymentSummaryProvider,
    val updateReservationSelectedPayment: PaymentMethodSaver,
    val googlePayAvailability: GooglePayReadinessChecker,
    val paySafeDescriptionUiModel: InvoiceTexts,
    val ioDispatcher: v_2,
) {
    /**
     * This class never assigns it, so it stays null until something else sets it.
     */
    var coroutineScope: kotlinx.coroutines.CoroutineScope? = null
    val state = PaysafeState()
    @JvmField
    val paymentMethods = m_2<Any?>()
    @JvmField
    val isLoading = n_2()
    val paymentSummary = o_2<Any?>()
    /**
     * The saved summary state starts at -1.
     */
    @JvmField
    val savedPaymentSummaryState = q_2(-1)
    /**
     * Whether the method list shows: [isLoading], the flag that the card's bindings read, under the
     * name the methods screen sets; it hides the list for a free payment.
     */
    val showSaveButton: n_2 get() = isLoading
    /** Holds the step run after the payment methods were loaded; the methods screen sets it. */
    val handler = SelectionCallback()

    /**
     * Rebuilds the method list from the loaded methods and the reservation's selected payment
     * ([PaymentMethodsCollector]) in [coroutineScope], and re-announces the selected method, so the
     * views bound to the summary read it again.
     */
    fun onSelectionChanged() {
        coroutineScope?.launch { PaymentMethodsCollector(this@PaymentViewModel).collect() }
        paymentSummary.notifyChange()
    }

    /**
     * Listeners are attached at construction, so every later change to paymentSummary and
     * savedPaymentSummaryState reaches the handlers.
     */
    init {
        paymentSummary.onPropertyChanged(
            ActionHandler(24, this),
        )
        savedPaymentSummaryState.onPropertyChanged(
            ActionDispatcher(8, this, savedPaymentSummaryState),
        )
    }
}

/** One replaceable step run when the payment methods were loaded; none until [setCallback]. */
class SelectionCallback {
    private var callback: Runnable? = null

    /** Keeps [callback] and runs it at once: the methods screen hands it over when the methods are loaded. */
    fun setCallback(callback: Runnable?) {
        this.callback = callback
        run()
    }

    fun run() {
        callback?.run()
    }
}
