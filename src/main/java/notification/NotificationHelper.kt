package notification

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import app.resource.ids.StringResources
import channels.NotificationChannelType
import app.config4.BuildConfigCleaner
import app.notifications2.NotificationChannelSpec

/**
 * Shows the app's notifications through the system notification manager. It creates the app's
 * notification channels (channels.NotificationChannelType: trip info, marketing and promotions,
 * features) when it is made, so that every notification it posts has its channel; the system
 * keeps what the user set for a channel that exists already.
 */
class NotificationHelper(
    private val context: Context,
    val systemManager: NotificationManagerCompat,
    private val buildConfigCleaner: BuildConfigCleaner,
) {
    init {
        systemManager.createNotificationChannelsCompat(
            NotificationChannelType.entries.map { type ->
                val (name, description) = when (type) {
                    NotificationChannelType.TRIP_INFO ->
                        StringResources.trip_updates_notification_header to StringResources.trip_updates_notification_description
                    NotificationChannelType.MARKETING_PROMOTIONS -> StringResources.marketing_notification_header to null
                    NotificationChannelType.FEATURES_FUNCTIONAL ->
                        StringResources.features_and_functional_notification_header to StringResources.features_and_functional_notification_description
                }
                NotificationChannelCompat.Builder(type.channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName(context.getString(name))
                    .setDescription(description?.let { context.getString(it) })
                    .build()
            }
        )
    }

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
