// Stands in for the smooth scroller (under the name the matrix question's delayed scroll gives it) that
// Material's date picker keeps package-private: a RecyclerView smooth scroll that lines the target row
// up as [snapPreference] says (LinearSmoothScroller's SNAP_TO_START -1, SNAP_TO_ANY 0, SNAP_TO_END 1).
package com.google.android.material.datepicker

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class A_2(context: Context, private val snapPreference: Int) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = snapPreference
}
