/*
 * Looks up one child view of a second-layer footer, chosen by a fixed index, on every invocation.
 */
package app.ui.consent

import android.view.View
import android.widget.LinearLayout
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.components.UCToggle
import com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter

class FooterViewProvider(
    private val footer: UCSecondLayerFooter,
    private val index: Int,
) : () -> Any? {

    override fun invoke(): Any? {

        // Indices 0 to 3 select the buttons container, divider, switch and switch text; any other
        // index, including a negative one, yields the text provider view.
        return when(index) {
            0 -> footer.findViewById<LinearLayout>(R.id.ucFooterButtonsContainer)
            1 -> footer.findViewById<View>(R.id.ucFooterDivider)
            2 -> footer.findViewById<UCToggle>(R.id.ucFooterSwitch)
            3 -> footer.findViewById<UCTextView>(R.id.ucFooterSwitchText)
            else -> footer.findViewById<UCTextView>(R.id.ucFooterTextProvider)
        }
    }
}
