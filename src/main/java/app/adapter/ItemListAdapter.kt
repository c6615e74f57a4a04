package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil as BindingComponents
import androidx.recyclerview.widget.DiffUtil

abstract class ItemListAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    // The view type is used as the layout resource to inflate
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the item view itself.
        return BindingViewHolder(BindingComponents.inflate(inflater, viewType, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because the final onCreateViewHolder only ever creates
        // BindingViewHolder.
        bindHolder(holder as BindingViewHolder, position)
    }

    /** Shows [items] in place of the current list; the screens call it under both names. */
    fun setItems(items: List<T>?) = submitList(items)

    fun submitItems(items: List<T>?) = submitList(items)

    open fun bindHolder(holder: BindingViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }
}
