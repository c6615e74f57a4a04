/*
 * Finds a child view inside a UCButton on demand: index 0 gives the background image view and any
 * other index gives the text view, returned as a nullable result.
 */
package app.ui.widgets

import app.cyvotra.R.id as UcResourceIds
import com.usercentrics.sdk.ui.components.UCButton
import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.ui.components.UCTextView

class ButtonChildLookup(
    val button: UCButton,
    val index: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (index) {
            0 -> button.findViewById<UCImageView>(UcResourceIds.ucButtonBackground)
            else -> button.findViewById<UCTextView>(UcResourceIds.ucButtonText)
        }
}
