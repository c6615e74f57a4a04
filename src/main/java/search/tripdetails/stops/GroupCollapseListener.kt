/*
 * On collapse, marks this listener's group as not expanded in the adapter and re-measures the
 * intermediate-stops list with the collapsed flag to store its height.
 */
package search.tripdetails.stops

import android.widget.ExpandableListView
import app.ui.binding2.LegDetailsBinding

internal class GroupCollapseListener(
    val presenter: TripDetailsAdapter,
    val groupIndex: Int,
    val stopsBinding: LegDetailsBinding
) : ExpandableListView.OnGroupCollapseListener {
    override fun onGroupCollapse(groupPosition: Int) {
        // This false flag is what makes GroupExpandListener fire the layout callback on the next
        // expand.
        presenter.expandedStates.put(groupIndex, false)
        presenter.groupHeights.put(
            groupIndex,
            TripDetailsAdapter.measureExpandedListHeight(
                stopsBinding.vtdbslIntermediateStops,
                0,
                false
            )
        )
    }
}
