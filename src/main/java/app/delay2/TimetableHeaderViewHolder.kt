/*
 * Holder for the timetable header row: the base class inflates the header layout, and init binds
 * that inflated item view, exposing the result as binding.
 */
package app.delay2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemTimetableHeaderBinding
import app.resources.Layouts
import androidx.databinding.DataBindingUtil as BindingComponents

class TimetableHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BindingViewHolder(Layouts.item_timetable_header, inflater, parent) {
    val binding: ItemTimetableHeaderBinding

    init {
        val view = this.itemView
        val bound = BindingComponents.bind<ItemTimetableHeaderBinding>(view, Layouts.item_timetable_header)
        binding = bound as ItemTimetableHeaderBinding
    }
}
