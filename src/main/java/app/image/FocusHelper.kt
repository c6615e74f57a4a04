package app.image

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Keyboard and screen reader focus on paged screens. */
object FocusHelper {
    /** Moves focus to the page the pager shows, so the keyboard and screen readers continue there. */
    @JvmStatic
    fun updatePagerFocus(viewPager: ViewPager2) {
        val pages = viewPager.getChildAt(0) as? RecyclerView ?: return
        pages.findViewHolderForAdapterPosition(viewPager.currentItem)?.itemView?.requestFocus()
    }
}
