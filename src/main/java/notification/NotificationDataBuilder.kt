package notification

import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * One notification that can be shown: its id and its builder (app.notifications.TripNotificationBuilder).
 */
interface NotificationDataBuilder {
    fun buildNotificationBuilder(context: Context): NotificationCompat.Builder

    fun getId(): Int
}
