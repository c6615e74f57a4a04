/*
 * Base binding for a switch row. It holds an ImageView icon, a SwitchMaterial toggle and an
 * InvoiceFormState model, with two observable slots reserved for the subclass's registrations.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.checkout2.InvoiceFormState;

abstract public class SwitchItemBaseBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView icon;
    public final SwitchMaterial toggleSwitch;

    public InvoiceFormState viewModel;

    public SwitchItemBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView icon, SwitchMaterial toggleSwitch) {
        super(2, view, bindingComponent);
        this.icon = icon;
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setViewModel(InvoiceFormState invoiceFormState);
}
