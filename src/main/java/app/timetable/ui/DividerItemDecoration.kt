/*
 * Draws a divider under items of view type 1 in a RecyclerView, but not after the last item and
 * not before an item of view type 0. findDividerDrawable decides this per adapter position.
 * getItemOffsets reserves the drawable's height below such a row, and onDraw paints the drawable
 * into that gap between the parent's horizontal padding.
 */
package app.timetable.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView.ItemDecoration drawing a divider below timetable items.
 */
class DividerItemDecoration(val divider: Drawable) : RecyclerView.ItemDecoration() {

    fun findDividerDrawable(parent: RecyclerView, childPosition: Int): Drawable? {
        val adapter = parent.adapter!!
        if (childPosition == RecyclerView.NO_POSITION) return null
        // Divider below items of view type 1 unless the next item has view type 0
        val isLastItem = adapter.itemCount <= (childPosition + 1)
        val nextIsNewDay = !isLastItem && adapter.getItemViewType(childPosition + 1) == 0
        val isRoute = adapter.getItemViewType(childPosition) == 1
        return if (isRoute && !isLastItem && !nextIsNewDay) divider else null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        findDividerDrawable(parent, parent.getChildAdapterPosition(view))?.let {
            outRect.bottom = it.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Stops at childCount - 2, so the last attached child never draws here, even when a later
        // adapter item exists off screen.
        for (i in 0..parent.childCount - 2) {
            val child = parent.getChildAt(i)
            findDividerDrawable(parent, parent.getChildAdapterPosition(child))?.let { drawable ->
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
                drawable.draw(canvas)
            }
        }
    }
}
