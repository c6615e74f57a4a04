/*
 * Gives the Garsatia SDK device id only while the tracker reports active; otherwise the result is
 * null.
 */
package garsatia

import com.garsatia.core.GarsatiaSDK
import evvobex.GarsatiaTracker

class GarsatiaDeviceIdProvider(private val garsatiaGuard: GarsatiaTracker) {
    fun fetchDeviceId(): String? {
        val isGuardActive = garsatiaGuard.isActive
        return if (isGuardActive) {
            // Null also comes back when the SDK has no shared instance yet.
            GarsatiaSDK.getSharedInstance()?.getDeviceId()
        } else {
            null
        }
    }
}
