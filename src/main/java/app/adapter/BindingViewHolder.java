/*
 * Adapts a data binding for RecyclerView: the holder's item view is the binding's root, and
 * bindItem hands the binding one item, then applies its pending bindings at once rather than on
 * the next frame.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.binding = viewDataBinding;
    }

    public final void bindItem(Object obj) {
        // The item is set before the pending bindings run.
        this.binding.setVariable(obj);
        this.binding.executePendingBindings();
    }
}
