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
    private val notificationManager: NotificationManagerCompat,
    private val buildConfigCleaner: BuildConfigCleaner,
) {
    /** Posts [notification] under its own id, replacing one shown before with that id. */
    @SuppressLint("MissingPermission")
    fun show(notification: NotificationChannelSpec) {
        notificationManager.notify(notification.getId(), notification.buildNotificationBuilder(context).build())
    }
}
