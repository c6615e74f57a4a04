/*
 * Abstract binding for a list-style cart summary. Like CartBindingBase, it keeps final references
 * to a recycler of cart items, a linear container and three nested bindings (ServiceFeeBindingBase
 * header, CartTripDetailsBinding footer, TripItemBinding action), but has no timer or label. Only
 * viewModel is mutable; setItem is left to subclasses.
 */
package app.cart.databinding;

import android.view.View;
import android.widget.LinearLayout;

import de.braberio.cart.ui.CartItemRecyclerView;

import app.cart4.CartSummaryViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class CartItemListBindingBase extends ViewDataBinding {
    public final TripItemBinding actionBinding;
    public final LinearLayout containerView;
    public final CartTripDetailsBinding footerBinding;
    public final ServiceFeeBindingBase headerBinding;
    public final CartItemRecyclerView itemsView;
    public CartSummaryViewModel viewModel;

    public CartItemListBindingBase(DataBindingComponent bindingComponent, View view, CartItemRecyclerView itemsView, LinearLayout containerView, ServiceFeeBindingBase headerBinding, CartTripDetailsBinding footerBinding, TripItemBinding actionBinding) {
        super(8, view, bindingComponent);
        this.itemsView = itemsView;
        this.containerView = containerView;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.actionBinding = actionBinding;
    }

    public abstract void setItem(CartSummaryViewModel viewModel);
}
