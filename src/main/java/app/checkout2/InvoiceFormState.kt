/*
 * Holds the observable flags and summary text for the checkout's invoice section, and recomputes
 * them from the market, the selected payment method and the stored invoice address.
 * updateInvoiceVisibility decides whether an invoice is needed and enabled, then always calls
 * updateInvoiceAvailability, which decides whether a summary can be shown and publishes it. Both
 * CheckoutRule instances are built over the same two flags and differ only in their last argument.
 */
package app.checkout2

import app.payment.adyen.ActionHandler
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import observable.onPropertyChanged
import app.booking.store.InvoiceRemoteStoreHolder as AddAddress
import app.booking.store.TurkishFormHolder as IsReservationInvoiceSupported
import app.payment2.PersonDetailsStore as InvoiceStore
import app.passenger3.LookupStatus as Market
import payment3.PaymentMethodSelector2 as GetSelectedPaymentMethod
import payment3.InvoiceAvailability as IsNeedInvoiceEnabled
import payment3.InvoiceStoreHolder as UpdateNeedInvoice
import app.event.ConsumableEvent
import invoice.GoToInvoice

class InvoiceFormState(
    val isReservationInvoiceSupported: IsReservationInvoiceSupported,
    val isNeedInvoiceEnabled: IsNeedInvoiceEnabled,
    val updateNeedInvoice: UpdateNeedInvoice,
    val getSelectedPaymentMethod: GetSelectedPaymentMethod,
    val getInvoiceDataShortInformation: InvoiceDataShortInformation,
    val invoiceStore: InvoiceStore,
    val addAddress: AddAddress
) {

    val needInvoiceState = MutableLiveData<ConsumableEvent<Any>>()
    /**
     * The same LiveData instance as needInvoiceState, exposed under a second name.
     */
    val needInvoiceOutput: MutableLiveData<ConsumableEvent<Any>> = needInvoiceState
    /** Asks the checkout screen to open the invoice address form. */
    val state = MutableLiveData<GoToInvoice>()
    val needInvoiceLiveData = ObservableBoolean()
    val needInvoiceEnabledLiveData = ObservableBoolean().also {
        // Hooked up at construction through onPropertyChanged. ObservableBoolean notifies only
        // when set changes the value, so repeated equal sets do not run the handler.
        it.onPropertyChanged(ActionHandler(21, this))
    }
    val invoiceAvailableLiveData = ObservableBoolean()
    val invoiceSummaryLiveData = ObservableField<String>()
    val invoiceVisibilityMediator =
        CheckoutRule(this, arrayOf<Observable>(needInvoiceLiveData, invoiceAvailableLiveData), 1)
    val invoiceAvailabilityMediator =
        CheckoutRule(this, arrayOf<Observable>(needInvoiceLiveData, invoiceAvailableLiveData), 0)

    fun updateInvoiceVisibility() {
        // For the Turkish market, needInvoice becomes false and the enabled flag is left as it
        // was.
        val isTurkeyUser = isReservationInvoiceSupported.isTurkishForm.passengerLocalStore.getDisplayMode() == Market.TURKEY
        if (!isTurkeyUser) {
            needInvoiceLiveData.set(true)
            needInvoiceEnabledLiveData.set(isNeedInvoiceEnabled.isInvoiceAvailable)
        } else {
            needInvoiceLiveData.set(false)
        }
        // Runs after either branch, so the summary flags follow the new market state.
        updateInvoiceAvailability()
    }

    fun updateInvoiceAvailability() {
        val method = getSelectedPaymentMethod.getSelectedPaymentMethod()
        // With no payment method selected, the summary is hidden and invoiceSummaryLiveData keeps
        // its previous text.
        if (method == null) {
            invoiceAvailableLiveData.set(false)
        } else {
            val shortInfo = getInvoiceDataShortInformation.buildShortInformation()
            val isTurkeyUser = isReservationInvoiceSupported.isTurkishForm.passengerLocalStore.getDisplayMode() == Market.TURKEY
            // All three conditions must hold. For example, a complete address with invoice
            // disabled still gives false.
            if (!shortInfo.isBlank() && !isTurkeyUser && isNeedInvoiceEnabled.isInvoiceAvailable) {
                // The text is set before the flag, so observers reacting to the flag see the
                // current summary.
                invoiceSummaryLiveData.set(shortInfo)
                invoiceAvailableLiveData.set(true)
            } else {
                invoiceAvailableLiveData.set(false)
            }
        }
    }
}
