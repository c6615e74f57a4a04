/*
 * RecyclerView view holder around an AbstractPaymentMethodItemBinding, whose root becomes the item
 * view.
 */
package app.home;

import kotlin.Lazy;

import androidx.recyclerview.widget.RecyclerView;

import app.lannerio.ActionInvoker;
import app.pkginfo.ChipBindingAdapter;
import app.ui.binding3.AbstractPaymentMethodItemBinding;

public final class LazyViewHolder extends RecyclerView.ViewHolder {
    public final AbstractPaymentMethodItemBinding binding;
    public final Lazy lazyValue;

    public LazyViewHolder(AbstractPaymentMethodItemBinding paymentMethodBinding2) {
        super(paymentMethodBinding2.getRoot());
        this.binding = paymentMethodBinding2;
        // The Lazy comes from ChipBindingAdapter.lazy with an ActionInvoker given 8 and this
        // holder, and it is built last, after binding is assigned.
        this.lazyValue = ChipBindingAdapter.lazy(new ActionInvoker(8, this));
    }
}
