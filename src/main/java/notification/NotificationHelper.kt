package notification

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.config4.BuildConfigCleaner
import app.notifications2.NotificationChannelSpec

/**
 * Shows the app's notifications through the system notification manager.
 */
class NotificationHelper(
    private val context: Context,
    val systemManager: NotificationManagerCompat,
    private val buildConfigCleaner: BuildConfigCleaner,
) {
    /** Posts [notification] under its own id, replacing one shown before with that id. */
    @SuppressLint("MissingPermission")
    fun show(notification: NotificationChannelSpec) {
        systemManager.notify(notification.getId(), notification.buildNotificationBuilder(context).build())
    }

    /** Removes the notification shown under [id], e.g. the one the user opened the app from. */
    fun cancel(id: Int) {
        systemManager.cancel(id)
    }
}
