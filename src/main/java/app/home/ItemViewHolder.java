/*
 * RecyclerView view holder that keeps a TextNameBinding and uses that binding's root as its item
 * view.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.TextNameBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextNameBinding binding;

    public ItemViewHolder(TextNameBinding textNameBinding) {
        super(textNameBinding.getRoot());
        this.binding = textNameBinding;
    }
}
