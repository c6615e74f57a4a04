/*
 * Abstract binding holding a linear container, a label text view and the FormattedPriceUiModel
 * item; LabelBinding implements setItem to store the item and schedule a rebind. The 1 passed up
 * matches the one observable slot that LabelBinding uses.
 */
package app.cart.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cart4.FormattedPriceUiModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class LabelBindingBase extends ViewDataBinding {
    public FormattedPriceUiModel item;
    public final LinearLayout container;
    public final TextView labelView;

    public LabelBindingBase(View view, LinearLayout container, TextView labelView, DataBindingComponent bindingComponent) {
        super(1, view, bindingComponent);
        this.labelView = labelView;
        this.container = container;
    }

    public abstract void setItem(FormattedPriceUiModel item);
}
