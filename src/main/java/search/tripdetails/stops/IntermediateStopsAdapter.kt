/*
 * Supplies one expandable group whose children are the intermediate stop names of a trip leg. The
 * group view shows a pluralised stop count and an arrow that matches isExpanded. Each child row
 * shows one stop name. Both views reuse convertView through a holder kept in the view's tag, so a
 * recycled view skips inflation and view lookups.
 */
package search.tripdetails.stops

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import app.ui.binding2.StopNameBinding as ItemIntermediateStopsBinding
import app.ui.binding2.VisStopsBinding as ViewIntermediateStopBinding
import app.resources3.DrawableResources
import app.resource.ids.StringResourceIds
import app.ui.model.IntermediateStopsUiModel

class IntermediateStopsAdapter(val tripDetailsStops: IntermediateStopsUiModel) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int {
        // There is exactly one group, so the child lookups below ignore groupPosition.
        return 1
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return tripDetailsStops.intermediateStops.size
    }

    override fun getGroup(groupPosition: Int): Any {
        // The group has no data of its own; its view is built from the stop list.
        return 1
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return tripDetailsStops.intermediateStops[childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Ids are plain positions, not tied to stop contents, so they are reported as unstable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val holder: GroupViewHolder
        var view = convertView
        if (view == null) {
            // Inflated without a parent and not attached. The holder caches the text and icon
            // views so that later binds only update them.
            val binding = ViewIntermediateStopBinding.inflate(
                LayoutInflater.from(parent.context),
                null,
                false
            )
            holder = GroupViewHolder()
            holder.label = binding.textView
            holder.image = binding.iconView
            view = binding.root
            view?.tag = holder
        } else {
            holder = view.tag as GroupViewHolder
        }

        if (isExpanded) {
            holder.image.setImageResource(DrawableResources.ic_collapse_arrow)
        } else {
            holder.image.setImageResource(DrawableResources.ic_expand_arrow)
        }

        // The count is passed both as the quantity and as the format argument. For example, 3
        // stops selects the plural form and fills in 3.
        holder.label.text = parent.context.resources.getQuantityString(
            StringResourceIds.trip_details_stops_count,
            tripDetailsStops.intermediateStops.size, tripDetailsStops.intermediateStops.size
        )
        return view!!
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val holder: ItemViewHolder
        var view = convertView
        if (view == null) {
            val binding = ItemIntermediateStopsBinding.inflate(
                LayoutInflater.from(parent.context),
                null,
                false
            )
            holder = ItemViewHolder()
            holder.label = binding.mStopName
            view = binding.root
            view.tag = holder
        } else {
            holder = view.tag as ItemViewHolder
        }
        // childPosition indexes the list directly, so a position at or past its size throws.
        holder.label.text = tripDetailsStops.intermediateStops[childPosition]
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
