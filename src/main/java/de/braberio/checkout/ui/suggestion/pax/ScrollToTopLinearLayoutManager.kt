/*
 * A vertical, non-reversed LinearLayoutManager whose smooth scrolls go through a
 * ScrollToTopSmoothScroller in place of the default scroller.
 */
package de.braberio.checkout.ui.suggestion.pax

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.ScrollToTopSmoothScroller

class ScrollToTopLinearLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // Each call starts a fresh scroller aimed at the requested position.
        val smoothScroller = ScrollToTopSmoothScroller(this, recyclerView.context, RecyclerView.VERTICAL)
        // targetPosition must be set before startSmoothScroll, which rejects a scroller still at
        // NO_POSITION.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
