/*
 * Abstract data-binding base for a screen with a text view, an Adyen component view and an
 * included toolbar binding. Subclasses implement setViewModel, and the constructor passes the
 * count 3 to ViewDataBinding along with the root view and binding component.
 */
package app.payment8;

import android.view.View;
import android.widget.TextView;

import app.payment.adyen.PaymentViewModel;
import app.ui.widgets2.ToolbarBinding;

import com.adyen.checkout.ui.core.AdyenComponentView;

public abstract class AdyenFieldBinding extends androidx.databinding.ViewDataBinding {

    public AdyenFieldBinding(View view, TextView textView, AdyenComponentView paymentView, androidx.databinding.DataBindingComponent bindingComponent, ToolbarBinding toolbarBinding) {
        super(3, view, bindingComponent);
        this.textView = textView;
        this.paymentView = paymentView;
        this.toolbarContainer = toolbarBinding;
    }

    public abstract void setViewModel(PaymentViewModel viewModel);

    public final TextView textView;
    public final AdyenComponentView paymentView;
    public final ToolbarBinding toolbarContainer;
    public PaymentViewModel viewModel;
    public static final int INDEX = 0;
}
