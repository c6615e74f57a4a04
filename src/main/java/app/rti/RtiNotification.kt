/*
 * Builds the notification for one order's trip on the trip info channel. getId derives the id from
 * the order and trip uids, and the pending intent reuses it as its request code, so one trip maps
 * to one notification and one intent, which FLAG_UPDATE_CURRENT refreshes rather than duplicates.
 */
package app.rti

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.config4.AppFlavorResolver
import app.resource.ids.DrawableResourceIds
import channels.NotificationChannelType
import app.notifications2.NotificationChannelSpec
import resources.R

/**
 * The notification that a booked trip can now be followed in real time: tapping it, or its
 * action, opens the trip's real-time screen through the app's "rti" deep link.
 */
class RtiNotification(
    private val getAppFlavor: AppFlavorResolver,
    private val orderUid: String,
    private val tripUid: String,
) : NotificationChannelSpec {

    override fun getId(): Int = "rti:$orderUid:$tripUid".hashCode()

    override fun buildNotificationBuilder(context: Context): NotificationCompat.Builder {
        val description = context.getString(R.string.rti_notification_description)
        // The scheme comes from the flavour resolver, so the link reaches this build's own deep
        // link handler.
        val uri = Uri.parse("${getAppFlavor.resolveFlavor().value}://rti?orderUid=$orderUid&tripUid=$tripUid")
        val contentIntent = PendingIntent.getActivity(
            context,
            getId(),
            Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The tap and the action button share one intent, and auto-cancel dismisses the
        // notification once it is tapped.
        return NotificationCompat.Builder(context, NotificationChannelType.TRIP_INFO.channelId)
            .setSmallIcon(DrawableResourceIds.ic_stat_notify_icon)
            .setContentTitle(context.getString(R.string.rti_notification_title))
            .setContentText(description)
            .setStyle(NotificationCompat.BigTextStyle().bigText(description))
            .setContentIntent(contentIntent)
            .addAction(0, context.getString(R.string.rti_notification_cta), contentIntent)
            .setAutoCancel(true)
    }
}
