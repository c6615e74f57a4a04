/*
 * Replaces the view group's layout params with full-width, wrap-height RecyclerView params
 * carrying equal start and end margins.
 */
package app.layout

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

fun ViewGroup.setMargins(horizontalMargin: Int, topMargin: Int, applyBottomMargin: Boolean) {
    val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    layoutParams.marginStart = horizontalMargin
    layoutParams.marginEnd = horizontalMargin
    layoutParams.topMargin = topMargin
    // The bottom margin reuses the top value (top 8 gives bottom 8) or is zero.
    layoutParams.bottomMargin = if (applyBottomMargin) topMargin else 0
    this.layoutParams = layoutParams
}
