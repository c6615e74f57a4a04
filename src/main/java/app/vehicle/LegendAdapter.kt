package app.vehicle

import androidx.recyclerview.widget.DiffUtil
import app.adapter.ItemListAdapter
import layouts.LayoutIds

/**
 * The seat legend under a vehicle (VehicleView): one item_vehicle_legend_seat row per
 * VehicleSeatLegendUiModel.
 */
class LegendAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : ItemListAdapter<Any>(diffCallback) {

    override fun getItemViewType(position: Int): Int = LayoutIds.item_vehicle_legend_seat
}
