package app.delay2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TimetableHeaderBinding
import app.resources.Layouts
import androidx.databinding.DataBindingUtil as BindingComponents

class TimetableHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BindingViewHolder(Layouts.item_timetable_header, inflater, parent) {
    val binding: TimetableHeaderBinding

    init {
        val view = this.itemView
        val mapper = BindingComponents.mapper
        // Maps the view the superclass already inflated to its binding instead of inflating again.
        val bound = mapper.c(view, Layouts.item_timetable_header)
        // The cast throws if the mapper returns a different binding type for this layout.
        binding = bound as TimetableHeaderBinding
    }
}
