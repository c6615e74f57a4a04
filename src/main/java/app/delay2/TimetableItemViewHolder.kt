/*
 * Timetable row holder that inflates the row layout and binds it. It wires the CTA view's click to
 * a ClickHandler given this holder and the callback, once per holder rather than on each bind.
 */
package app.delay2

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemTimetableBinding
import app.notification2.EventHandler
import app.resources.Layouts
import app.timetable.TimetableRideUiModel
import androidx.databinding.DataBindingUtil as BindingComponents
import ui.listeners.ClickHandler

class TimetableItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    timetableItemCtaCallback: EventHandler,
) : BindingViewHolder(
    Layouts.item_timetable,
    inflater,
    parent,
) {
    val resources: Resources = parent.resources
    /**
     * Ride model for this row; null until assigned.
     */
    var listener: TimetableRideUiModel? = null
    val binding: ItemTimetableBinding

    init {
        val bound = BindingComponents.bind<ItemTimetableBinding>(this.itemView, Layouts.item_timetable)
        binding = bound as ItemTimetableBinding
        binding.ctaView.setOnClickListener(
            ClickHandler(17, this, timetableItemCtaCallback),
        )
    }
}
