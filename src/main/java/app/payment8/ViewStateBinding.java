/*
 * Declares an abstract binding tied to a PixPaymentViewModel. It keeps a close button, a
 * container, a title, a progress indicator, an AdyenComponentView and the included toolbar binding
 * in final fields. The constructor only stores what it receives, and a concrete subclass
 * implements setViewState to accept the view model.
 */
package app.payment8;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.adyen.checkout.ui.core.AdyenComponentView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ui.widgets2.ToolbarBinding;

import payment.pix.PixPaymentViewModel;

public abstract class ViewStateBinding extends androidx.databinding.ViewDataBinding {
    public final ImageButton closeButton;
    public final ConstraintLayout container;
    public final TextView titleView;
    public final CircularProgressIndicator progressView;
    public final AdyenComponentView adyenView;
    public final ToolbarBinding holder;
    /**
     * Not assigned by the constructor, so it is null until set.
     */
    public PixPaymentViewModel viewState;

    public static final int bindingFlags = 0;

    public ViewStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                            ImageButton closeButton, ConstraintLayout container, TextView titleView,
                            CircularProgressIndicator progressView, AdyenComponentView adyenView, ToolbarBinding holder) {
        super(5, root, bindingComponent);
        this.closeButton = closeButton;
        this.container = container;
        this.titleView = titleView;
        this.progressView = progressView;
        this.adyenView = adyenView;
        this.holder = holder;
    }

    public abstract void setViewState(PixPaymentViewModel viewModel);
}
