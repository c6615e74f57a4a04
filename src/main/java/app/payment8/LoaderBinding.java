/*
 * Declares the abstract binding for a FreePaymentViewModel screen, with a progress indicator,
 * title, close button and included toolbar binding in final fields. PaymentButtonBinding extends
 * it, maps the views and implements setPaymentState to store the view model and schedule a rebind.
 */
package app.payment8;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import payment7.FreePaymentViewModel;
import app.ui.widgets2.ToolbarBinding;

public abstract class LoaderBinding extends androidx.databinding.ViewDataBinding {
    public static final int bindingFlags = 0;

    public final CircularProgressIndicator progressView;
    public final TextView titleView;
    public final ImageButton closeButton;
    public final ToolbarBinding holder;
    /**
     * Null until setPaymentState or a caller assigns it.
     */
    public FreePaymentViewModel paymentState;

    public LoaderBinding(View root, ImageButton closeButton, TextView titleView,
                             CircularProgressIndicator progressView, androidx.databinding.DataBindingComponent bindingComponent,
                             ToolbarBinding holder) {
        super(4, root, bindingComponent);
        this.progressView = progressView;
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.holder = holder;
    }

    public abstract void setPaymentState(FreePaymentViewModel viewModel);
}
