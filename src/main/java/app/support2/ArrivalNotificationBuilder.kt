/*
 * Builds the arrival notification for one trip and order as a NotificationChannelSpec. The id
 * comes from the tracker at construction, and buildNotificationBuilder assembles the title, text,
 * big-text style, delete broadcast, tap intent and action button. The transfer flag picks the
 * transfer or the arrival variant of every string and of the deep-link type. createContentIntent
 * turns the order, trip and type into a ticket URI and wraps it in a PendingIntent that opens it.
 * The same intent serves both the tap and the action button.
 */
package app.support2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import app.notifications2.NotificationChannelSpec
import channels.NotificationChannelType
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import app.resources4.ColorRes
import app.ui.state.NoOpTracker
import tickets.TicketDeepLinkBuilder
import androidx.core.content.ContextCompat as ColorResolver
import app.notifications.NotificationType
import de.braberio.orders.ui.geofencing.ArrivalNotificationInteractionReceiver

class ArrivalNotificationBuilder(getTripNotificationId: NoOpTracker,
                                 private val getTripNotificationUri: TicketDeepLinkBuilder,
                                 private val tripUid: String?,
                                 private val orderUid: String?,
                                 private val stationName: String?,
                                 private val transfer:Boolean) : NotificationChannelSpec {

    /**
     * Computed once from the trip and order uids when the builder is constructed, so getId returns
     * the same value however often it is called.
     */
    private val notificationId: Int = getTripNotificationId.getNotificationId(tripUid, orderUid)
    private val channelId: String = NotificationChannelType.TRIP_INFO.channelId
    private val iconResId: Int = DrawableResourceIds.ic_stat_notify_icon
    private val autoCancel = true

    fun getDescription(context: Context): String {
        // Only the arrival text takes the station name as a format argument; the transfer text
        // takes none, so stationName matters only for arrivals.
        return if (transfer) context.getString(StringResources.geofencing_transfer_notification_description)
        else context.getString(StringResources.geofencing_notification_description, stationName)
    }

    /**
     * Returns the notification id
     */
    override fun getId(): Int = notificationId

    /**
     * Builds and returns the notification builder object.
     */
    override fun buildNotificationBuilder(context: Context): NotificationCompat.Builder {
        val notificationBuilder = NotificationCompat.Builder(context, channelId)

        val ti: String =
            if (transfer) context.getString(StringResources.geofencing_transfer_notification_title)
            else context.getString(StringResources.geofencing_notification_title)

        notificationBuilder.setContentTitle(ti)
        notificationBuilder.setContentText(getDescription(context))
        notificationBuilder.setContentIntent(createContentIntent(context))
        // Dismissing the notification sends a broadcast to the interaction receiver.
        // FLAG_IMMUTABLE keeps the intent from being altered by whoever fires it, and
        // FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent with the new extras.
        notificationBuilder.setDeleteIntent(PendingIntent.getBroadcast(
            context,
            4576,
            Intent(context, ArrivalNotificationInteractionReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ))
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle()
            .bigText(getDescription(context))
        )
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilder.setCategory(NotificationCompat.CATEGORY_NAVIGATION)
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notificationBuilder.setSmallIcon(iconResId)
        notificationBuilder.setAutoCancel(autoCancel)
        notificationBuilder.setColor(ColorResolver.getColor(context, ColorRes.flix_primary))
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        val cta: String =
            if (transfer)
                context.getString(StringResources.geofencing_transfer_notification_cta)
            else
                context.getString(StringResources.geofencing_notification_cta)
        // The action button reuses the tap intent, so tapping either the body or the button opens
        // the same ticket deep link.
        notificationBuilder.addAction(
            DrawableResourceIds.ic_action_done_white, cta, createContentIntent(context)
        )

        return notificationBuilder
    }

    fun createContentIntent(context: Context): PendingIntent {
        // The transfer flag picks the notification type carried in the ticket URI, and ACTION_VIEW
        // then opens whatever activity handles that URI.
        val type = if (transfer) NotificationType.ARRIVAL_NOTIFICATION_FOR_TRANSFER else NotificationType.ARRIVAL_NOTIFICATION_FOR_ARRIVAL
        val uri = getTripNotificationUri.buildTicketUri(orderUid, tripUid, type)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return PendingIntent.getActivity(
            context,
            4576,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
