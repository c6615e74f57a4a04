/*
 * Declares the abstract binding for a PayPalViewModel2 screen, with a close button, title,
 * progress indicator and included toolbar binding in final fields. SummaryButtonBinding extends
 * it, maps the views and implements setSheetState to store the view model and request a rebind.
 */
package app.payment8;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.paypal.checkout.PayPalViewModel2;
import app.ui.widgets2.ToolbarBinding;

public abstract class SheetBinding extends androidx.databinding.ViewDataBinding {
    public static final int bindingFlags = 0;

    public final ImageButton closeButton;
    public final TextView titleView;
    public final CircularProgressIndicator progressView;
    public final ToolbarBinding holder;
    /**
     * Null until setSheetState or a caller assigns it.
     */
    public PayPalViewModel2 sheetState;

    public SheetBinding(View root, ImageButton closeButton, TextView titleView,
                            CircularProgressIndicator progressView, androidx.databinding.DataBindingComponent bindingComponent,
                            ToolbarBinding holder) {
        super(4, root, bindingComponent);
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.progressView = progressView;
        this.holder = holder;
    }

    public abstract void setSheetState(PayPalViewModel2 viewModel);
}
