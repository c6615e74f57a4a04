/*
 * Derived boolean over an InvoiceFormState whose mode picks one of two rules combining the
 * need-invoice and invoice-available flags.
 */
package app.checkout2;

import androidx.databinding.Observable;

public final class CheckoutRule extends androidx.databinding.ObservableBoolean {
    public final int mode;
    public final InvoiceFormState state;

    public CheckoutRule(InvoiceFormState invoiceFormState, Observable[] conditionNodeArr, int i) {
        // The dependencies go to ObservableBoolean, so observers are notified to re-read get()
        // whenever any of them changes.
        super(conditionNodeArr);
        this.mode = i;
        this.state = invoiceFormState;
    }

    @Override
    public final boolean get() {
        // Mode 0 is true only when both flags are false, and any other mode is true only when both
        // are true; need=true with available=false gives false in either mode.
        switch (this.mode) {
            case 0:
                InvoiceFormState invoiceFormState = this.state;
                return (invoiceFormState.getNeedInvoiceLiveData().get() || invoiceFormState.getInvoiceAvailableLiveData().get()) ? false : true;
            default:
                InvoiceFormState invoiceFormState2 = this.state;
                return invoiceFormState2.getNeedInvoiceLiveData().get() && invoiceFormState2.getInvoiceAvailableLiveData().get();
        }
    }
}
