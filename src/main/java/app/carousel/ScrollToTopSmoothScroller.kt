package app.carousel

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls smoothly until the target item sits at the start of the list: its top for a
 * [RecyclerView.VERTICAL] [orientation], its leading edge for a horizontal one.
 */
class ScrollToTopSmoothScroller(
    val layoutManager: LinearLayoutManager,
    context: Context,
    val orientation: Int,
) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int =
        if (orientation == RecyclerView.VERTICAL) SNAP_TO_START else super.getVerticalSnapPreference()

    override fun getHorizontalSnapPreference(): Int =
        if (orientation == RecyclerView.HORIZONTAL) SNAP_TO_START else super.getHorizontalSnapPreference()
}
