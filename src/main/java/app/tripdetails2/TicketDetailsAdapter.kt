/*
 * Lists trip details rows and aligns the leg rows by width. Each item's class picks its layout.
 * Binding a trip row that has time and name views measures the arrival time text of every leg item
 * once, caches the widest value, and gives both views that minimum width.
 */
package app.tripdetails2

import android.text.Layout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingViewHolder
import app.adapter.ItemListAdapter
import app.country.ui.DiffCallback
import app.ui.binding.AbstractTripItemBinding
import ticket.resources.LayoutRes

class TicketDetailsAdapter(diffCallback: DiffUtil.ItemCallback<Any> = DiffCallback(19)) : ItemListAdapter<Any>(diffCallback) {

    override fun bindHolder(holder: BindingViewHolder, position: Int) {
        super.bindHolder(holder, position)

        val binding = holder.binding
        if (binding is AbstractTripItemBinding) {
            val nameView = binding.nameView
            // The width is measured only while the cache is zero or below. If every text measures
            // 0 wide, it is measured again on each bind.
            if (maxDepartureWidth <= 0) {
                val items = currentList
                val tripLegs = ArrayList<Any>()
                for (item in items) {
                    if (item is TicketTripLegViewModel) {
                        tripLegs.add(item)
                    }
                }
                val iterator = tripLegs.iterator()
                if (iterator.hasNext()) {
                    // The text is measured with nameView's paint, so the result matches how that
                    // view draws it. Widths 42, 57 and 50 leave 57.
                    var maxWidth = Layout.getDesiredWidth((iterator.next() as TicketTripLegViewModel).ticketDetails.arrivalStation.time, nameView.paint).toInt()
                    while (iterator.hasNext()) {
                        val width = Layout.getDesiredWidth((iterator.next() as TicketTripLegViewModel).ticketDetails.arrivalStation.time, nameView.paint).toInt()
                        if (maxWidth < width) {
                            maxWidth = width
                        }
                    }
                    maxDepartureWidth = maxWidth
                } else {
                    // A list with no leg items throws here instead of leaving the width at zero.
                    throw NoSuchElementException()
                }
            }
            val durationView = binding.durationView
            // Both views get the same minimum, so they line up across rows.
            durationView.setMinWidth(maxDepartureWidth)
            nameView.setMinWidth(maxDepartureWidth)
        }
    }

    /**
     * Any holder that is not a BindingViewHolder fails this cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as BindingViewHolder, position)
    }

    /**
     * An item of any other class throws, so only these three row types can be submitted.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TicketTripLegViewModel -> LayoutRes.item_ticket_trip_leg
        is TripLegItem -> LayoutRes.item_ticket_trip_transfer
        is TripLegListItem -> LayoutRes.item_trip_details_date
        else -> throw NoWhenBranchMatchedException()
    }

    var maxDepartureWidth: Int = 0
}
