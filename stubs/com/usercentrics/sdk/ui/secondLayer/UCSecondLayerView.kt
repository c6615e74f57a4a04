// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain Android views showing their text.
package com.usercentrics.sdk.ui.secondLayer

import android.content.Context
import android.view.View
import android.widget.LinearLayout

/** The second layer: a vertical column; theme is kept as given. */
open class UCSecondLayerView(context: Context, @JvmField val theme: Any?) : LinearLayout(context) {
    @JvmField var selectedTab: Int = 0
    init { orientation = VERTICAL }

    companion object {
        /** Scrolls back to the top (the stand-in has nothing to scroll). */
        @JvmStatic fun l(view: UCSecondLayerView) { view.scrollTo(0, 0) }
        /** Hides the layer. */
        @JvmStatic fun n(view: UCSecondLayerView) { view.visibility = View.GONE }
        /** Selects a tab. */
        @JvmStatic fun q(view: UCSecondLayerView, tab: Int) { view.selectedTab = tab }
    }
}
