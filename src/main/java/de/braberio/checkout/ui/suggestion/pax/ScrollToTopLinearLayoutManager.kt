package de.braberio.checkout.ui.suggestion.pax

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.ScrollToTopSmoothScroller

class ScrollToTopLinearLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    /**
     * One scroller instance is reused for every request.
     */
    private val smoothScroller =
        ScrollToTopSmoothScroller(this, context, RecyclerView.VERTICAL)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // Each call retargets the shared scroller before starting it again.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
