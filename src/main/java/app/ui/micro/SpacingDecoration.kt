package app.ui.micro

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    private val itemSize: Int,
    private val spacing: Int,
    private val edgeOffset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        s: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // The first item gets the edge offset; the second one is shifted further by half an item plus spacing.
        val leftOffset = when (position) {
            0 -> edgeOffset
            // Integer division: itemSize 101, spacing 10, edgeOffset 20 gives 20 + 55 = 75.
            1 -> edgeOffset + ((itemSize + spacing) / 2)
            else -> spacing
        }

        rect.left = leftOffset
        // Every item, including the first two, gets spacing below it.
        rect.bottom = spacing
    }
}
