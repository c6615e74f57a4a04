/*
 * Holds one inflated timetable page and wires its TimetableView to a StationPointer adapter, the
 * shared divider and its empty message view.
 */
package app.timetable.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.Ids
import station.StationPointer
import de.braberio.connections.ui.timetable.TimetableView

class TimetableViewHolder(
    inflateInt: Int,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(inflateInt, parent, false)) {

    /**
     * The cast requires the inflated layout's root to be a FrameLayout.
     */
    val timetable: TimetableView = (itemView as FrameLayout).findViewById(Ids.vsl_timetable)

    val emptyView = itemView.findViewById<TextView>(Ids.vsl_empty_message)

    fun bind(adapter: StationPointer?, dividerItemDecoration: DividerItemDecoration) {
        timetable.apply {
            emptyView = this@TimetableViewHolder.emptyView
            // Removing before adding keeps the same decoration from being attached twice when the
            // holder is bound again.
            removeItemDecoration(dividerItemDecoration)
            addItemDecoration(dividerItemDecoration)
            setAdapter(adapter)
        }
    }
}
