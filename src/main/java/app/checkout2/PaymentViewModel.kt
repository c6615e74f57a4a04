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
    /** Whether the save-payment button shows; the methods screen hides it for free payments. */
    val showSaveButton = n_2()
    /** Holds the step run after the selected method changed; the methods screen sets it. */
    val handler = SelectionCallback()

    /** Re-announces the selected method, so the views bound to the summary read it again. */
    fun onSelectionChanged() {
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

/** One replaceable step run when the payment selection changes; none until [setCallback]. */
class SelectionCallback {
    private var callback: Runnable? = null

    fun setCallback(callback: Runnable?) {
        this.callback = callback
    }

    fun run() {
        callback?.run()
    }
}
