package connection

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import app.logging.Logger
import de.braberio.hybrid.ui.webbooking.TrampolineTrustedWebActivity

/**
 * The trampoline's connection to the TWA provider's Custom Tabs service. Once connected it opens a
 * session that reports to the activity's callback, keeps the session on the activity (its post
 * message channel is requested through it) and opens the web booking page as a trusted web activity
 * through the activity's result launcher. Without a session the page can't be opened and the
 * trampoline closes.
 */
class TwaServiceConnection(
    private val activity: TrampolineTrustedWebActivity,
) : CustomTabsServiceConnection() {

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        Logger.log("Connected to $name")
        val session = client.newSession(activity.activityCallback)
        if (session == null) {
            Logger.log("No Custom Tabs session from $name")
            activity.finish()
            return
        }
        activity.messagingClient = session
        val twaIntent = TrustedWebActivityIntentBuilder(activity.uri!!).build(session)
        activity.resultLauncher.launch(twaIntent.intent)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        Logger.log("Disconnected from $name")
    }
}
