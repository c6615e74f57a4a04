package app.image

import androidx.appcompat.widget.Toolbar

/** The app's toolbar look. */
object ToolbarHelper {
    /** Names the navigation button for screen readers as the up action. */
    @JvmStatic
    fun styleNavigation(toolbar: Toolbar) {
        toolbar.setNavigationContentDescription(androidx.appcompat.R.string.abc_action_bar_up_description)
    }
}
