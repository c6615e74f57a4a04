/*
 * On a group click, stores the measured expanded height of the clicked list in the adapter's
 * height map under this listener's group index.
 */
package search.tripdetails.stops

import android.view.View
import android.widget.ExpandableListView

internal class GroupClickListener(
    val presenter: TripDetailsAdapter,
    val groupIndex: Int
) : ExpandableListView.OnGroupClickListener {
    override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
        presenter.groupHeights.put(
            groupIndex,
            TripDetailsAdapter.measureExpandedListHeight(
                parent!!,
                groupPosition,
                true
            )
        )

        // Returning false lets ExpandableListView still perform its default expand or collapse.
        return false
    }
}
