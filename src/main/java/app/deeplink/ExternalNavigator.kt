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

    /** The main screen on the ticket list, where the find-ticket screen leads once tickets are found. */
    fun open(context: Context) {
        context.startActivity(createMainIntent(context, MainActivity.TabPosition.TAB_POSITION_MYTICKETS))
    }

    /** The interview the confirmation screen invites to, opened at [interviewUrl] in the browser. */
    fun openInterview(context: Context, interviewUrl: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(interviewUrl)))
    }
}
