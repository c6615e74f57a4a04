package callbacks

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import app.logging.Logger
import de.braberio.hybrid.ui.webbooking.TrampolineTrustedWebActivity

/**
 * Navigation events of a trusted web activity's session; kind 2 is the web booking's trampoline.
 * Once the page has finished loading, the post message channel to the page's origin is requested
 * through the activity's session.
 */
class ActivityCallback(
    private val kind: Int,
    val activity: TrampolineTrustedWebActivity,
) : CustomTabsCallback() {

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        val name = when (navigationEvent) {
            NAVIGATION_STARTED -> "NAVIGATION_STARTED"
            NAVIGATION_FINISHED -> "NAVIGATION_FINISHED"
            NAVIGATION_FAILED -> "NAVIGATION_FAILED"
            NAVIGATION_ABORTED -> "NAVIGATION_ABORTED"
            TAB_SHOWN -> "TAB_SHOWN"
            TAB_HIDDEN -> "TAB_HIDDEN"
            else -> "$navigationEvent"
        }
        Logger.d("onNavigationEvent $name $extras")
        if (navigationEvent == NAVIGATION_FINISHED) {
            val isRequestSuccessful = activity.messagingClient.requestPostMessageChannel(activity.uri!!)
            Logger.d("requestPostMessageChannel (result= $isRequestSuccessful)")
        }
    }
}
