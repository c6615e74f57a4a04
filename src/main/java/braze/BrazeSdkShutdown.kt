/*
 * Stops Braze when user data exists or an instance is set. It clears the instance, disables the
 * SDK, unregisters the activity callbacks, and cancels the external ID and device token flows.
 */
package braze

import app.push.braze.BrazeInitializer
import com.braze.Braze

class BrazeSdkShutdown(
    val brazeGuard: BrazeInitializer
) {
    fun shutdown() {
        if (brazeGuard.userDataState.hasUserData() || brazeGuard.braze != null) {
            // With the instance cleared, later logEvent and addUserAlias calls do nothing.
            brazeGuard.braze = null
            Braze.disableSdk(brazeGuard.application)
            brazeGuard.application.unregisterActivityLifecycleCallbacks(brazeGuard.activityCallbackListener.value)
            brazeGuard.externalIdsFlow.delegate.cancel()
            brazeGuard.deviceTokenFlow.delegate.cancel()
        }
    }
}
