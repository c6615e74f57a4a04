/*
 * Holds the checkout payment step's state and drives its loading. loadPaymentMethods runs the
 * fetch-and-store routine and a saved-payments check on ioDispatcher, then switches to the main
 * thread to either refresh the UI state or report the error. The loading flags follow a fixed
 * sequence: methods loading on start, save loading after success, both cleared on error.
 * coroutineScope and handleGetPaymentMethodsError are lateinit, so the first must be assigned
 * before any load and the second before an error result arrives.
 */
package app.checkout2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pkginfo.ChipBindingAdapter
import app.payment5.PaymentMethodsError
import app.payment5.PaymentMethod3
import app.payment5.PaymentMethodsLoadState
import app.payment5.PaymentMethodsSuccess
import app.payments.PaymentMethodsState
import app.state3.VoucherViewModel
import app.featureflag.CheckoutDisplayEditForSavedPayment
import theme.StringResolver
import app.booking2.FeatureFlags
import payment3.PaymentMethodRemoteStore as RemoteAvailablePaymentMethods
import payment3.PaymentMethodSelector2
import payment3.AvailablePaymentMethods
import remoteconfig.RemoteConfig2
import app.resource.ids.StringResources
import de.braberio.checkout.ui.view.CheckoutStepHeaderView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentMethodsViewModel(
    val paymentMethodSelectionUiModel: PaymentViewModel,
    val savePaymentUiModel: PaymentSummaryHandler,
    val invoiceUiModel: InvoiceFormState,
    val voucherInputUiModel: VoucherViewModel,
    val reservationStore: FeatureFlags,
    val getRemoteAvailablePaymentMethods: RemoteAvailablePaymentMethods,
    val getSelectedPaymentMethod: PaymentMethodSelector2,
    val getStringFromResId: StringResolver,
    val getRemoteConfig: RemoteConfig2,
    val getEldaNor: AvailablePaymentMethods,
    val ioDispatcher: CoroutineDispatcher
) {

    lateinit var coroutineScope: CoroutineScope
    private val mutableIsLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableIsLoading
    val isLoadingMethods: ObservableBoolean = ObservableBoolean()
    val isLoadingSave: ObservableBoolean = ObservableBoolean()
    val isSaveVisible: ObservableBoolean = ObservableBoolean()
    val paymentMethodsLiveData = paymentMethodSelectionUiModel.paymentMethods
    val accessibilityDescription: ObservableField<String> = ObservableField()
    /** The loaded payment state; the checkout screen redraws the terms text from it. */
    val state = ObservableField<PaymentMethodsState>()
    /** Asks the checkout screen to open the payment method picker. */
    val events = MutableLiveData<NoOp>()

    lateinit var handleGetPaymentMethodsError: (String) -> Unit
    /**
     * Holds the running load so that each new loadPaymentMethods call cancels the previous one
     * before starting.
     */
    private var paymentJob: Job? = null
    /**
     * Written on ioDispatcher and read in refreshPaymentState on Main; it stays false until a load
     * has run the saved-payments check.
     */
    private var hasEldaNor: Boolean = false

    /** Loads the reservation's payment methods (LoadPaymentMethodsSuspend) and refreshes the selection. */
    fun loadPaymentMethods() {
        isLoadingMethods.set(true)
        isLoadingSave.set(false)
        paymentJob?.cancel()
        paymentJob = coroutineScope.launch(ioDispatcher) {
            val status = loadPaymentMethodsSuspend()
            // Saved payments are fetched on ioDispatcher before switching to Main, so
            // refreshPaymentState reads the hasEldaNor value from this same load.
            hasEldaNor = getEldaNor.fetchAvailableMethods(getEldaNor.getAvailablePaymentMethods.getPaymentMethods()).isNotEmpty()
            withContext(Dispatchers.Main) {
                when (status) {
                    // IDLE and LOADING change no flags, so isLoadingMethods keeps the true value
                    // set at the start of this call.
                    PaymentMethodsLoadState.IDLE -> Unit
                    PaymentMethodsLoadState.LOADING -> Unit
                    is PaymentMethodsError -> reportPaymentMethodsError(this@PaymentMethodsViewModel, status.error)
                    is PaymentMethodsSuccess -> refreshPaymentState()
                }
            }
        }
    }

    fun refreshPaymentState() {
        isLoadingMethods.set(false)
        isLoadingSave.set(true)
        // With the feature flag on, the edit option shows only when saved payments exist; with it
        // off, it is always visible.
        isSaveVisible.set(if (getRemoteConfig.isEnabled(CheckoutDisplayEditForSavedPayment.CHECKOUT_DISPLAY_EDIT_FOR_SAVED_PAYMENT)) hasEldaNor else true)

        // The spoken text is built as the step text, ".", the encryption notice and ".", followed,
        // only when the edit option is visible, by the edit text, the step description and another
        // separator.
        with (accessibilityDescription) {
            with (StringBuilder()) {
                append(getStringFromResId.getFormattedString(
                    StringResources.accessibility_checkout_step_number,
                    CheckoutStepHeaderView.Step.PAYMENT.index,
                    CheckoutStepHeaderView.Step.values().size,getStringFromResId.getStringResource(CheckoutStepHeaderView.Step.PAYMENT.contentDescription)
                ))
                ChipBindingAdapter.appendSeparator(".",this)
                append(getStringFromResId.getStringResource(StringResources.transaction_is_secured_with_encryption))
                ChipBindingAdapter.appendSeparator(".",this)
                if (isSaveVisible.get()) {
                    append(getStringFromResId.getStringResource(StringResources.menu_recent_payment_edit))
                    append(getStringFromResId.getStringResource(CheckoutStepHeaderView.Step.PAYMENT.contentDescription))
                    ChipBindingAdapter.appendSeparator(".", this)
                }
                set(this.toString())
            }
        }

        // Throws NullPointerException when no payment method is selected, so this must only run
        // once a selection exists.
        with (getSelectedPaymentMethod.getSelectedPaymentMethod()!!) {
            val paymentIsFree = type == PaymentMethod3.FREE
            // The save button is hidden only for the FREE type.
            paymentMethodSelectionUiModel.showSaveButton.set(!paymentIsFree)
            paymentMethodSelectionUiModel.handler.setCallback( Runnable { paymentMethodSelectionUiModel.onSelectionChanged() } );
            savePaymentUiModel.onPaymentSummaryChanged(this)
        }
    }

    companion object {
        /**
         * Clears both loading flags before forwarding the message; handleGetPaymentMethodsError
         * must already be assigned, or this throws UninitializedPropertyAccessException.
         */
        fun reportPaymentMethodsError(viewModel: PaymentMethodsViewModel, message: String) {
            viewModel.isLoadingMethods.set(false)
            viewModel.isLoadingSave.set(false)
            viewModel.handleGetPaymentMethodsError(message)
        }
    }
}
