/*
 * Declares an abstract binding that keeps a close button, a title, a progress indicator and an
 * included toolbar binding in final fields. It also has an AdyenPaymentViewModel slot, which
 * subclasses set through setProgressState.
 */
package app.payment8;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.payment.adyen2.AdyenPaymentViewModel;
import app.ui.widgets2.ToolbarBinding;

public abstract class ProgressBinding extends androidx.databinding.ViewDataBinding {
    public static final int bindingFlags = 0;

    public final ImageButton closeButton;
    public final TextView titleView;
    public final CircularProgressIndicator progressView;
    public final ToolbarBinding holder;
    /**
     * The constructor leaves this null.
     */
    public AdyenPaymentViewModel progressState;

    public ProgressBinding(View root, ImageButton closeButton, TextView titleView,
                               CircularProgressIndicator progressView, androidx.databinding.DataBindingComponent bindingComponent,
                               ToolbarBinding holder) {
        // Only hands the root and component to ViewDataBinding and keeps the views; nothing is
        // bound yet.
        super(4, root, bindingComponent);
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.progressView = progressView;
        this.holder = holder;
    }

    public abstract void setProgressState(AdyenPaymentViewModel viewModel);
}
