/*
 * Immutable wrapper that holds an InvoiceActivity reference for handing to other code.
 */
package app.checkout2;

import de.braberio.checkout.ui.payment.InvoiceActivity;

public final class InvoiceActivityHolder {
    public final InvoiceActivity activity;

    public InvoiceActivityHolder(InvoiceActivity invoiceActivity) {
        this.activity = invoiceActivity;
    }
}
