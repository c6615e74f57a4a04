package app.navigation

import android.content.Context
import android.content.Intent
import app.rebook.RebookingUrl
import de.braberio.activity.MainActivityIntents

class RebookingNavigator {

    /**
     * Starts the main activity for the given rebooking URL in a new task, clearing the current one.
     * @param context
     * @param rebookingUrl
     */
    fun openRebookingUrl(context: Context, rebookingUrl: RebookingUrl) {
        val tabIndex = -1
        val intent = MainActivityIntents.createRebookingIntent(context, rebookingUrl, tabIndex)
        // NEW_TASK allows a non-activity context to start it; CLEAR_TASK drops the existing back
        // stack first.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }
}
