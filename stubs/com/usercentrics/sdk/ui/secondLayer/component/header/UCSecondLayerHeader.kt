// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain Android views showing their text.
package com.usercentrics.sdk.ui.secondLayer.component.header

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.usercentrics.sdk.ui.components.UCTextView

/** The second layer's header: shows its title. */
open class UCSecondLayerHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField val title: UCTextView = UCTextView(context).also { addView(it) }

    companion object {
        /** Sets the title text. */
        @JvmStatic fun r(header: UCSecondLayerHeader, text: String) { header.title.text = text }
    }
}
