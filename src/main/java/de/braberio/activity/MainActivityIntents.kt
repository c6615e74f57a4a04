/*
 * Builds intents that open MainActivity on a given tab, passing the tab's ordinal in the
 * tab_position extra that onCreate reads back as an index.
 */
package de.braberio.activity

import android.content.Context
import android.content.Intent

import app.rebook.RebookingUrl

object MainActivityIntents {

    fun createTabIntent(context: Context, tabToSelect: MainActivity.TabPosition): Intent {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("tab_position", tabToSelect.ordinal)
        return intent
    }

    internal fun createRebookingIntent(
        context: Context,
        rebookingUrl: RebookingUrl,
        notificationId: Int = -1
    ): Intent {
        val intent = Intent(context, MainActivity::class.java)
        // Rebooking always opens the my-tickets tab, and the URL travels alongside in the
        // rebooking_url extra.
        intent.putExtra("tab_position", MainActivity.TabPosition.TAB_POSITION_MYTICKETS.ordinal)
        intent.putExtra("rebooking_url", rebookingUrl)
        // With the -1 default no notification id is added, and onCreate then cancels notification
        // 0, its own default.
        if (notificationId != -1) {
            intent.putExtra("notification_id", notificationId)
        }
        return intent
    }
}
