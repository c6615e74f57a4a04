@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch3

import app.notification.WelvoLiaNotification
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A posted task chosen by kind. Kind 5 is the bottom sheet's settle runnable: WelvoLiaNotification's
 * bottom-sheet variant (Material's StateSettlingTracker) posts it while the drag helper settles.
 */
class DispatchRunnable(val kind: Int, val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            5 -> {
                val tracker = target as WelvoLiaNotification
                // Cleared first so that onStateChanged can post this task again while settling.
                tracker.ready = false
                val behavior = tracker.subject as BottomSheetBehavior<*>
                val dragHelper = behavior.viewDragHelper
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.onStateChanged(tracker.icon)
                } else if (behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.setStateInternal(tracker.icon)
                }
            }
        }
    }
}
