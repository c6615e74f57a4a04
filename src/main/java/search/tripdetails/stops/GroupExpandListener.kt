/*
 * On expand, passes the intermediate stop count to the adapter's layout callback, then marks the
 * group expanded.
 */
package search.tripdetails.stops

import android.widget.ExpandableListView

internal class GroupExpandListener(
    val presenter: TripDetailsAdapter,
    val groupIndex: Int,
    val tripDetails: LegUiModel
) : ExpandableListView.OnGroupExpandListener {
    override fun onGroupExpand(groupPosition: Int) {
        // A missing (null) entry is not false, so a group never collapsed skips the callback.
        if (presenter.expandedStates[groupIndex] == false) {
            val intermediateStops = tripDetails.expandInfo.intermediateStops
            presenter.layoutCallback.invoke(intermediateStops.size)
        }
        presenter.expandedStates.put(groupIndex, true)
    }
}
