package station

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.delay2.TimetableHeaderViewHolder
import app.delay2.TimetableItemViewHolder
import app.notification2.EventHandler
import app.timetable.TimetableItem
import app.timetable.TimetableRideUiModel

/**
 * The rows of one timetable tab of the station details screen. [items] is filled by the screen
 * (StationContentUpdater) and shown after notifyDataSetChanged; a ride row's button reports to
 * [timetableItemCtaCallback].
 */
class StationPointer(val timetableItemCtaCallback: EventHandler?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<TimetableItem>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TimetableRideUiModel.TYPE) {
            TimetableItemViewHolder(inflater, parent, timetableItemCtaCallback!!)
        } else {
            TimetableHeaderViewHolder(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TimetableItemViewHolder) {
            val ride = items[position] as TimetableRideUiModel
            holder.listener = ride
            // The row's binding shows the ride (times, line, direction); bound now, so the row is
            // measured with its texts.
            holder.binding.item = ride
            holder.binding.executePendingBindings()
        }
    }
}
