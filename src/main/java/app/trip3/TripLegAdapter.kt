/*
 * Shows each TripLegsModel as one card whose inner list holds that trip's leg items. Every bind
 * builds a new ViewTypeAdapter, submits the model's legItems and attaches the adapter to the
 * card's list.
 */
package app.trip3

import app.adapter.BindingViewHolder
import app.adapter.ItemListAdapter
import layouts.LayoutIds
import androidx.recyclerview.widget.DiffUtil
import app.databinding.TripCardBaseBinding
import app.adapters.ViewTypeAdapter
import app.country.ui.DiffCallback
import app.trip.mapping.TripLegsModel

class TripLegAdapter(diffConfig: DiffUtil.ItemCallback<TripLegsModel>) :
  ItemListAdapter<TripLegsModel>(diffConfig) {

  /**
   * All rows share one layout.
   */
  override fun getItemViewType(position: Int) = LayoutIds.item_trip

  override fun bindHolder(holder: BindingViewHolder, position: Int) {
    super.bindHolder(holder, position)

    val binding = holder.binding as TripCardBaseBinding
    val viewTypeAdapter = ViewTypeAdapter(DiffCallback(14), 8)
    viewTypeAdapter.submitList(getItem(position).legItems)
    binding.legsList.adapter = viewTypeAdapter
  }
}
