package app.stations.detail

import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.braberio.connections.ui.stations.StationDetailActivity

/**
 * Runnables posted to the bottom sheet of [StationDetailActivity], chosen by [type]:
 *   0 → updates the bottom sheet behavior
 *   else → passes the bottom sheet and the behavior's current value to the sheet callback
 */
internal class BottomSheetRunnable(
    val activity: StationDetailActivity,
    val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            // Both cases dereference bottomSheetBehavior with !!, so this runnable must only be
            // posted after the activity has assigned the behavior.
            0 -> activity.bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            else -> {
                // Type 1 is posted by ActionInvoker case 0 right after bottomSheetCallback is
                // assigned, so the !! holds for that path.
                val cb = activity.bottomSheetCallback!!
                val bottomSheet = activity.binding.bottomSheet
                cb.onStateChanged(bottomSheet, activity.bottomSheetBehavior!!.state)
            }
        }
    }
}
