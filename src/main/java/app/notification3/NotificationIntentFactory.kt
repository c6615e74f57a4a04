/*
 * Builds the intent that opens `MainActivity` from a notification. It carries the given bundle,
 * which may be null, under "notification_bundle", and uses flags that start a fresh task and clear
 * any existing one.
 */
package app.notification3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import de.braberio.activity.MainActivity

class NotificationIntentFactory {
    fun createIntent(context: Context, bundle: Bundle?): Intent {
        val tabPos = MainActivity.DEFAULT_TAB_POSITION
        // The application context has no task of its own, so `FLAG_ACTIVITY_NEW_TASK` below is
        // what allows the activity to start from it.
        val contextApplication = context.applicationContext
        return Intent(contextApplication, MainActivity::class.java).apply {
            putExtra("notification_bundle", bundle)
            addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
