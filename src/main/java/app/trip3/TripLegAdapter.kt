package app.trip3

import app.adapter.BindingViewHolder
import app.adapter.ItemListAdapter
import ancillaryres.LayoutIds
import androidx.recyclerview.widget.DiffUtil
import app.databinding.TripCardBaseBinding
import app.adapters.ViewTypeAdapter
import app.country.ui.DiffCallback
import app.trip.mapping.TripLegsModel

class TripLegAdapter(diffConfig: DiffUtil.ItemCallback) :
  ItemListAdapter<TripLegsModel, BindingViewHolder>(diffConfig) {

  /**
   * Every row uses the same trip layout.
   */
  override fun getItemViewType(position: Int) = LayoutIds.item_trip

  override fun bindHolder(holder: BindingViewHolder, position: Int) {
    super.bindHolder(holder, position)

    val binding = holder.binding as TripCardBaseBinding
    // A new inner adapter is created on each bind and filled with that position's leg items.
    val viewTypeAdapter = ViewTypeAdapter(DiffCallback(14), 8)
    viewTypeAdapter.b(a(position).legItems)
    binding.legsList.adapter = viewTypeAdapter
  }
}
