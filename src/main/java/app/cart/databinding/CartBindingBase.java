/*
 * Abstract data-binding holder for a cart summary screen. It keeps final references to a recycler
 * of cart items, a linear container, a timer view and four nested bindings, all handed in by the
 * subclass constructor, plus a mutable viewModel. How a CartSummaryViewModel reaches viewModel and
 * the nested bindings is left to the subclass's setItem; this class does no binding work of its
 * own.
 */
package app.cart.databinding;

import android.view.View;
import android.widget.LinearLayout;

import de.braberio.cart.ui.CartItemRecyclerView;
import de.braberio.cart.ui.CartTimerView;

import app.cart4.CartSummaryViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class CartBindingBase extends ViewDataBinding {
    public final TripItemBinding actionBinding;
    public final LinearLayout container;
    public final CartTripDetailsBinding footerBinding;
    public final ServiceFeeBindingBase headerBinding;
    public final LabelBindingBase labelBinding;
    public final CartItemRecyclerView itemsView;
    /**
     * The only non-final member, so it is the one piece of state here that changes after
     * construction.
     */
    public CartSummaryViewModel viewModel;
    public final CartTimerView timerView;

    public CartBindingBase(DataBindingComponent bindingComponent, View view, CartItemRecyclerView itemsView, LinearLayout container, CartTimerView timerView, LabelBindingBase labelBinding, CartTripDetailsBinding footerBinding, ServiceFeeBindingBase headerBinding, TripItemBinding actionBinding) {
        super(11, view, bindingComponent);
        this.itemsView = itemsView;
        this.container = container;
        this.timerView = timerView;
        this.labelBinding = labelBinding;
        this.footerBinding = footerBinding;
        this.headerBinding = headerBinding;
        this.actionBinding = actionBinding;
    }

    public abstract void setItem(CartSummaryViewModel viewModel);
}
