package app.layout

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

fun ViewGroup.setMargins(horizontalMargin: Int, topMargin: Int, applyBottomMargin: Boolean) {
    // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
    val layoutParams = RecyclerView.LayoutParams(-1, -2)
    layoutParams.marginStart = horizontalMargin
    layoutParams.marginEnd = horizontalMargin
    layoutParams.topMargin = topMargin
    // The bottom margin copies the top one only when asked, otherwise it is zero.
    layoutParams.bottomMargin = if (applyBottomMargin) topMargin else 0
    this.layoutParams = layoutParams
}
