package app.station

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The trip timetable's legs: one row per leg in [items], each row a list of the leg's stops shown by
 * that leg's own adapter, kept in [itemProps] in the order of the rows.
 */
class LegStopsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<*> = emptyList<Any?>()
    val itemProps = ArrayList<Any?>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val stops = RecyclerView(parent.context)
        stops.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        stops.layoutManager = LinearLayoutManager(parent.context)
        // The legs' list scrolls; a leg's own stops do not.
        stops.isNestedScrollingEnabled = false
        return object : RecyclerView.ViewHolder(stops) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as RecyclerView).adapter = itemProps.getOrNull(position) as RecyclerView.Adapter<*>?
    }
}
