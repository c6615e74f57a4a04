/*
 * Base binding for the voucher payment section. It exposes the section's dividers, button,
 * progress indicator, switch and voucher input, four nested bindings (invoice header, switch item,
 * radio group and placeholder), and a PaymentMethodsViewModel set through setViewModel. The
 * constructor only stores each argument in its field.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;

import de.braberio.checkout.ui.payment.voucher.VoucherInputView;
import app.checkout2.PaymentMethodsViewModel;

public abstract class VoucherPaymentBaseBinding extends androidx.databinding.ViewDataBinding {

    public final MaterialDivider bottomDivider;

    public final Button button;

    public final View contentView;

    /**
     * Included invoice edit row. Its base type binds an InvoiceFormState, not the payment model.
     */
    public final InvoiceEditBaseBinding header;

    public final MaterialDivider lowerDivider;

    public final MaterialDivider middleDivider;

    public final MaterialDivider footerDivider;

    public final CircularProgressIndicator progressIndicator;

    public final PlaceholderBinding placeholder;

    public final RadioGroupBinding radioGroup;

    public final SwitchMaterial switchView;

    /**
     * Included switch row, which is also bound to an InvoiceFormState.
     */
    public final SwitchItemBaseBinding switchItem;

    public final MaterialDivider topDivider;

    public final VoucherInputView voucherInput;

    public PaymentMethodsViewModel viewModel;

    public VoucherPaymentBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, InvoiceEditBaseBinding header, MaterialDivider topDivider, Button button, View contentView, SwitchItemBaseBinding switchItem, MaterialDivider bottomDivider, RadioGroupBinding radioGroup, MaterialDivider middleDivider, CircularProgressIndicator progressIndicator, SwitchMaterial switchView, MaterialDivider lowerDivider, PlaceholderBinding placeholder, MaterialDivider footerDivider, VoucherInputView voucherInput) {
        // Reserves 14 local observable slots, the count the base class allots for the subclass's
        // updateRegistration calls.
        super(14, view, bindingComponent);
        this.header = header;
        this.topDivider = topDivider;
        this.button = button;
        this.contentView = contentView;
        this.switchItem = switchItem;
        this.bottomDivider = bottomDivider;
        this.radioGroup = radioGroup;
        this.middleDivider = middleDivider;
        this.progressIndicator = progressIndicator;
        this.switchView = switchView;
        this.lowerDivider = lowerDivider;
        this.placeholder = placeholder;
        this.footerDivider = footerDivider;
        this.voucherInput = voucherInput;
    }

    public abstract void setViewModel(PaymentMethodsViewModel paymentMethodsViewModel);
}
