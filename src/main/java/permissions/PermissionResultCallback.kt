/*
 * Forwards the result of a multiple-permission request, a map from permission name to granted
 * flag, to the activity's handlePermissionResult. The screen and both tracking callbacks go along
 * with it, and the call is the same for every variant value.
 */
package permissions

import androidx.activity.result.ActivityResultCallback
import app.payment4.PaymentSupport
import app.prefs4.TrackingScreen

class PermissionResultCallback(
    private val activity: PaymentSupport,
    private val screen: TrackingScreen,
    private val trackingEvent: (Any?) -> Unit,
    private val googleTracker: (Any?) -> Unit,
    private val variant: Int
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        when (variant) {
            0 -> {
                activity.handlePermissionResult(result, screen, trackingEvent, googleTracker)
            }

            else -> {
                activity.handlePermissionResult(result, screen, trackingEvent, googleTracker)
            }
        }
    }
}
