/*
 * Abstract binding holding a linear container, the fee label text view and the HtmlPriceUiModel
 * item; ServiceFeeBinding implements setItem. The 2 passed up matches its two observable slots,
 * the price text field and the visibility condition.
 */
package app.cart.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cart4.HtmlPriceUiModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ServiceFeeBindingBase extends ViewDataBinding {
    public HtmlPriceUiModel item;
    public final LinearLayout container;
    public final TextView feeLabelView;

    public ServiceFeeBindingBase(View view, LinearLayout container, TextView feeLabelView, DataBindingComponent bindingComponent) {
        super(2, view, bindingComponent);
        this.container = container;
        this.feeLabelView = feeLabelView;
    }

    public abstract void setItem(HtmlPriceUiModel item);
}
