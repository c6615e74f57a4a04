/*
 * Gives a RecyclerView a divider after chosen items. A subclass picks the items through
 * shouldDecorate. getItemOffsets reserves a gap after each picked item, and onDraw paints the
 * drawable into that gap. Both run the same position check, so every gap they reserve is also
 * drawn.
 */
package divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider between list items that only the positions [shouldDecorate] picks get: drawn below the
 * item (vertical lists, orientation 1) or to its right (horizontal, 0). Without a [divider] the
 * theme's android:listDivider is drawn.
 */
abstract class ViewTypeFilterBase(context: Context, divider: Drawable?, private val orientation: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * The TypedArray is recycled in finally even if getDrawable throws; a theme without
     * listDivider leaves this null.
     */
    private val divider: Drawable? = divider ?: context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).let {
        try { it.getDrawable(0) } finally { it.recycle() }
    }

    /** Whether the item at [position] of [adapter] gets a divider after it. */
    abstract fun shouldDecorate(position: Int, adapter: RecyclerView.Adapter<*>?): Boolean

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no drawable, outRect is left as passed in and onDraw draws nothing.
        val drawable = divider ?: return
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION comes up for children being removed or not yet bound.
        if (position == RecyclerView.NO_POSITION || !shouldDecorate(position, parent.adapter)) {
            outRect.setEmpty()
        } else if (orientation == VERTICAL) {
            // A divider with an intrinsic height of 2px leaves a 2px gap below the item.
            outRect.set(0, 0, 0, drawable.intrinsicHeight)
        } else {
            outRect.set(0, 0, drawable.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !shouldDecorate(position, parent.adapter)) continue
            if (orientation == VERTICAL) {
                // Adding translationY keeps the divider under its item while the item animates.
                val top = child.bottom + child.translationY.toInt()
                drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            } else {
                val left = child.right + child.translationX.toInt()
                drawable.setBounds(left, parent.paddingTop, left + drawable.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            drawable.draw(canvas)
        }
    }

    companion object {
        /**
         * Any orientation other than 1 is handled as horizontal.
         */
        const val VERTICAL = 1
    }
}
