/*
 * Base binding for the invoice edit row. It holds the root ConstraintLayout, the label TextView
 * and an InvoiceFormState model, and reserves two observable slots for the subclass's
 * registrations.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.checkout2.InvoiceFormState;

abstract public class InvoiceEditBaseBinding extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout layout;

    public final TextView editLabel;

    public InvoiceFormState viewModel;

    public InvoiceEditBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout layout, TextView editLabel) {
        super(2, view, bindingComponent);
        this.layout = layout;
        this.editLabel = editLabel;
    }

    public abstract void setViewModel(InvoiceFormState invoiceFormState);
}
