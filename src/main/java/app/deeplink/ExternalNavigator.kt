package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import de.braberio.activity.MainActivity

/**
 * Leads a redirect out of the deep-link screen; BookingTabRedirector is the one the app builds
 * (from the web booking host, the search preferences and the booking navigator).
 */
interface ExternalNavigator {
    /** The main screen opened on [tab]. */
    fun createMainIntent(context: Context, tab: MainActivity.TabPosition): Intent

    /** The interview the confirmation screen invites to, opened at [interviewUrl] in the browser. */
    fun openInterview(context: Context, interviewUrl: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(interviewUrl)))
    }
}
