/*
 * RecyclerView view holder that keeps a TextHeaderBinding and uses that binding's root as its item
 * view.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.TextHeaderBinding;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public final TextHeaderBinding binding;

    public SimpleViewHolder(TextHeaderBinding textHeaderBinding) {
        super(textHeaderBinding.getRoot());
        this.binding = textHeaderBinding;
    }
}
