// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain Android views showing their text.
package com.usercentrics.sdk.ui.secondLayer.component.footer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The second layer's footer: a row of buttons; v is its view model as bound. */
open class UCSecondLayerFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField var v: FooterViewModel = FooterViewModel()

    companion object {
        /** Removes the footer's buttons. */
        @JvmStatic fun r(footer: UCSecondLayerFooter) { footer.removeAllViews() }
    }
}

/** The footer's state: whether its switch is checked. */
class FooterToggleState(@JvmField var checked: Boolean = false)

class FooterViewModel(@JvmField val state: FooterToggleState = FooterToggleState())
