package app.home;

import kotlin.Lazy;

import androidx.recyclerview.widget.RecyclerView;

import app.lannerio.ActionInvoker;
import app.pkginfo.ChipBindingAdapter;
import app.ui.binding3.PaymentMethodBinding2;

public final class LazyViewHolder extends RecyclerView.ViewHolder {
    public final PaymentMethodBinding2 binding;
    public final Lazy lazyValue;

    public LazyViewHolder(PaymentMethodBinding2 paymentMethodBinding2) {
        super(paymentMethodBinding2.getRoot());
        this.binding = paymentMethodBinding2;
        // binding is assigned first, since the invoker is handed this holder.
        this.lazyValue = ChipBindingAdapter.lazy(new ActionInvoker(8, this));
    }
}
