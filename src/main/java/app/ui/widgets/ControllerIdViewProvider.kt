/*
 * Resolves parts of a controller-id widget on demand by index: 0 and 1 load the check-circle and
 * copy drawables using the controller's context, 2 finds the copy image view, 3 finds the label
 * text view, and any other index finds the value text view.
 */
package app.ui.widgets

import app.cyvotra.UcDrawableIds
import app.cyvotra.UcResourceIds
import app.helpers.SharedHelpers
import com.usercentrics.sdk.ui.components.UCControllerId
import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.ui.components.UCTextView

class ControllerIdViewProvider(
    val controller: UCControllerId,
    val index: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (index) {
            0 -> SharedHelpers.loadDrawable(controller.context, UcDrawableIds.uc_ic_check_circle_outline)
            1 -> SharedHelpers.loadDrawable(controller.context, UcDrawableIds.uc_ic_copy)
            2 -> controller.findViewById<UCImageView>(UcResourceIds.ucControllerIdCopy)
            3 -> controller.findViewById<UCTextView>(UcResourceIds.ucControllerIdLabel)
            else -> controller.findViewById<UCTextView>(UcResourceIds.ucControllerIdValue)
        }
}
