package de.braberio.activity

import androidx.activity.OnBackPressedCallback

/**
 * Always enabled, so every back press lands here: other tabs return to booking first, and booking
 * closes the activity.
 */
class TabBackPressCallback(private val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val targetTab = MainActivity.TabPosition.TAB_POSITION_BOOKING
        val selectedItemId = activity.binding.bottomNavigationView.selectedItemId
        if (targetTab == MainActivity.TabPosition.fromItemId(selectedItemId)) {
            // booking tab already selected - finish the activity
            activity.finish()
        } else {
            // other tab - switch back to the booking tab
            activity.selectTab(targetTab)
        }
    }
}
