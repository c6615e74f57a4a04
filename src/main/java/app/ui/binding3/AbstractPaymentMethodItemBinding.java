/*
 * Base binding for a payment-method row that keeps the four views passed in by a subclass
 * constructor in final fields. It declares no observable fields and has no binding logic of its
 * own.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

abstract public class AbstractPaymentMethodItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageButton removeButton;
    public final ImageView paymentIcon;
    public final TextView paymentInfoText;
    public final TextView paymentTypeText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views are positional: remove button, icon, info text, type text (the order of their ids).
     */
    public AbstractPaymentMethodItemBinding(DataBindingComponent bindingComponent, View view, ImageButton removeButton, ImageView paymentIcon, TextView paymentInfoText, TextView paymentTypeText) {
        // A local field count of 0 means this binding registers no observables, so no field change
        // can ever reach onFieldChange in a subclass.
        super(0, view, bindingComponent);
        this.removeButton = removeButton;
        this.paymentIcon = paymentIcon;
        this.paymentInfoText = paymentInfoText;
        this.paymentTypeText = paymentTypeText;
    }
}
