// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain Android views showing their text.
package com.usercentrics.sdk.ui.firstLayer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The first layer: a vertical column of the banner's texts and buttons. */
open class UCFirstLayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init { orientation = VERTICAL }

    companion object {
        /** Applies the given horizontal and vertical padding. */
        @JvmStatic fun l(view: UCFirstLayerView, horizontal: Int, vertical: Int) {
            view.setPadding(horizontal, vertical, horizontal, vertical)
        }
    }
}
