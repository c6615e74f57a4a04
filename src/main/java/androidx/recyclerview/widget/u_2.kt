/*
 * Shows one trip's departure reminder: the id is fixed at construction from the trip and order
 * ids, and each build turns a ticket deep link into a view intent bound to this app's package.
 */
package androidx.recyclerview.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.notifications.NotificationType
import app.resource.ids.DrawableResourceIds
import app.ui.state.NoOpTracker
import channels.NotificationChannelType
import app.notifications2.NotificationChannelSpec
import resources.R
import tickets.TicketDeepLinkBuilder

/**
 * The departure notification of a trip in an order: it reminds the traveller to go to the
 * departure stop and opens the trip's ticket when tapped.
 */
class u_2(
    getTripNotificationId: NoOpTracker,
    private val getTripNotificationUri: TicketDeepLinkBuilder,
    private val tripUid: String?,
    private val orderUid: String?,
) : NotificationChannelSpec {

    /**
     * Computed once, so getId and the pending intent's request code always match.
     */
    private val notificationId: Int = getTripNotificationId.getNotificationId(tripUid, orderUid)

    override fun getId(): Int = notificationId

    override fun buildNotificationBuilder(context: Context): NotificationCompat.Builder {
        val description = context.getString(R.string.departure_notification_description)
        // The ticket link names this notification's type alongside the order and trip ids.
        val uri = getTripNotificationUri.buildTicketUri(orderUid, tripUid, NotificationType.DEPARTURE_LOCATION_NOTIFICATION)
        // FLAG_UPDATE_CURRENT reuses a matching pending intent with this intent's extras;
        // FLAG_IMMUTABLE keeps other apps from altering it.
        val contentIntent = PendingIntent.getActivity(
            context,
            notificationId,
            Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Auto-cancel removes the notification once tapped; the big text style shows the whole
        // description when expanded.
        return NotificationCompat.Builder(context, NotificationChannelType.TRIP_INFO.channelId)
            .setSmallIcon(DrawableResourceIds.ic_stat_notify_icon)
            .setContentTitle(context.getString(R.string.departure_notification_title))
            .setContentText(description)
            .setStyle(NotificationCompat.BigTextStyle().bigText(description))
            .setContentIntent(contentIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
    }
}
