/*
 * Builds Android notifications for trip updates and, in a second role, relays Google Play services
 * connection results to a ConnectionManager. The constructor fixes the role through the kind tag.
 * Fields are held untyped and cast back on use, so each method works only for the kinds whose
 * constructor filled the fields it reads. The kind-2 constructor takes a Bundle whose type entry
 * chooses a deeplink or dialog intent, and the kind-3 constructor takes a rebooking URL that opens
 * the main activity. Both notification paths post to the trip info channel, and getId and every
 * PendingIntent request code use the hash of tripId.
 */
package app.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import channels.NotificationChannelType
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.ConnectionResult
import common.ConnectionResultDispatcher
import common.ConnectionResultTask
import androidx.core.content.ContextCompat
import app.helpers.BaseModel
import connection.ConnectionKey
import connection.ConnectionManager
import de.braberio.activity.MainActivityIntents
import design.R as DesignR
import app.rebook.RebookingUrl
import app.logging.Logger as ErrorReporter
import com.google.android.gms.common.api.internal.OnConnectionFailedListener as ConnectionFailureListener
import app.notifications2.NotificationChannelSpec
import app.notification3.NotificationIntentFactory
import rebooking.RebookingSource
import resources.R

class TripNotificationBuilder : ConnectionFailureListener, NotificationChannelSpec, ConnectionResultDispatcher {
    // Tells which constructor created this instance and so which notification gets built.
    private val kind: Int
    /**
     * For kinds 2 and 3, tripId, title and body are non-blank Strings, and tripId's hashCode
     * serves as both the notification id and the PendingIntent request code.
     */
    private val tripId: Any?
    private val cancellationUrl: Any?
    private val notificationIntentFactory: Any?
    private val title: Any?
    private val body: Any?
    private val hasIntent: Boolean

    constructor() {
        kind = 0
        tripId = null
        cancellationUrl = null
        notificationIntentFactory = null
        title = null
        body = null
        hasIntent = false
    }

    /**
     * Fields are reused here: notificationIntentFactory holds the ConnectionManager, title the
     * Api.Client and body the ConnectionKey, which onConnectionFailed and dispatchConnectionResult
     * cast back.
     */
    constructor(eventFactory: ConnectionManager, listener: Api.Client, activityRequestCode: ConnectionKey) {
        kind = 1
        notificationIntentFactory = eventFactory
        tripId = null
        cancellationUrl = null
        hasIntent = false
        title = listener
        body = activityRequestCode
    }

    /**
     * Kind 2 stores the Bundle of extras in cancellationUrl. The require checks run after
     * assignment and throw IllegalArgumentException on a blank title, body or tripId.
     */
    constructor(title: String, body: String, tripId: String, cancellationUrl: Bundle, notificationIntentFactory: NotificationIntentFactory) {
        kind = 2
        this.title = title
        this.body = body
        this.tripId = tripId
        this.cancellationUrl = cancellationUrl
        this.notificationIntentFactory = notificationIntentFactory
        require(title.isNotBlank())
        require(body.isNotBlank())
        require(tripId.isNotBlank())
        hasIntent = true
    }

    /**
     * Kind 3 also requires a non-blank cancellationUrl, which the else branch of
     * buildNotificationBuilder wraps in a RebookingUrl. rebookingSource is kept in
     * notificationIntentFactory.
     */
    constructor(title: String, body: String, tripId: String, cancellationUrl: String, rebookingSource: RebookingSource) {
        kind = 3
        this.title = title
        this.body = body
        this.tripId = tripId
        this.cancellationUrl = cancellationUrl
        this.notificationIntentFactory = rebookingSource
        require(title.isNotBlank())
        require(body.isNotBlank())
        require(tripId.isNotBlank())
        require(cancellationUrl.isNotBlank())
        hasIntent = true
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        val handler = (notificationIntentFactory as ConnectionManager).handler
        // The failure is not handled inline: it is posted as a ConnectionResultTask to the
        // manager's handler, so it runs on that handler's thread, and the task is given this
        // instance, which implements ConnectionResultDispatcher.
        handler.post(ConnectionResultTask(9, this, result, false))
    }

    override fun buildNotificationBuilder(context: Context): NotificationCompat.Builder {
        when (kind) {
            2 -> {
                val builder = NotificationCompat.Builder(context, NotificationChannelType.TRIP_INFO.channelId)
                val builderIcon = R.drawable.ic_stat_notify_icon
                builder.setSmallIcon(builderIcon)
                builder.setContentTitle(title as String)
                val text = body as String
                builder.setContentText(text)
                val style = NotificationCompat.BigTextStyle()
                style.bigText(text)
                builder.setStyle(style)
                val extras = cancellationUrl as Bundle
                var intent: Intent? = null
                // With no type key there is no content intent, but the notification is still
                // built. For "deeplink", a non-blank url yields a redirect intent. A missing url,
                // or a type other than deeplink or dialog, is reported and leaves intent null.
                if (extras.containsKey("type")) {
                    val type = extras.getString("type")
                    val factory = notificationIntentFactory as NotificationIntentFactory
                    if (type == "deeplink") {
                        val url = extras.getString("url")
                        if (url != null && !url.isBlank()) {
                            intent = BaseModel.createRedirectIntent(context, url)
                        } else {
                            ErrorReporter.report(IllegalArgumentException("Missing url"))
                        }
                    } else if (type == "dialog") {
                        intent = factory.createIntent(context, extras)
                    } else {
                        ErrorReporter.report(IllegalArgumentException("Unknown type: $type"))
                    }
                }
                if (intent != null) {
                    // FLAG_UPDATE_CURRENT lets a repeat for the same trip replace the earlier
                    // intent's extras. FLAG_IMMUTABLE is required for apps targeting Android 12
                    // and later.
                    val pendingIntent = PendingIntent.getActivity(context, (tripId as String).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    builder.setContentIntent(pendingIntent)
                }
                val color = ContextCompat.getColor(context, DesignR.color.flix_primary)
                builder.setColor(color)
                // hasIntent is true for kinds 2 and 3, so these notifications are dismissed on tap
                // even when no content intent was set.
                builder.setAutoCancel(hasIntent)
                return builder
            }
            else -> {
                val id = tripId as String
                val notificationId = id.hashCode()
                val rebookingUrl = cancellationUrl as String
                // notificationId matches getId, so the intent carries the id of its own
                // notification. NEW_TASK with CLEAR_TASK starts the main activity in a fresh task.
                val intent = MainActivityIntents.createRebookingIntent(context, RebookingUrl(rebookingUrl), notificationId).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                val pendingIntent = PendingIntent.getActivity(context, id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val builder = NotificationCompat.Builder(context, NotificationChannelType.TRIP_INFO.channelId)
                val builderIcon = R.drawable.ic_stat_notify_icon
                builder.setSmallIcon(builderIcon)
                builder.setContentTitle(title as String)
                val text = body as String
                builder.setContentText(text)
                val style = NotificationCompat.BigTextStyle()
                style.bigText(text)
                builder.setStyle(style)
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                builder.setContentIntent(pendingIntent)
                builder.setAutoCancel(hasIntent)
                val color = ContextCompat.getColor(context, DesignR.color.flix_primary)
                builder.setColor(color)
                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                // The action reuses the content PendingIntent, so the button and a tap on the body
                // open the same rebooking screen.
                builder.addAction(0, context.getString(R.string.cancellation_notification_action), pendingIntent)
                return builder
            }
        }
    }

    override fun dispatchConnectionResult(result: ConnectionResult) {
        val manager = notificationIntentFactory as ConnectionManager
        // The callback is looked up by the ConnectionKey kept in body; if none is registered, the
        // result is dropped.
        val connectionFuture = manager.callbacks[body as ConnectionKey]
        if (connectionFuture != null) {
            connectionFuture.onConnectionResult(result)
        }
    }

    override fun getId(): Int {
        // Both branches return the same value, e.g. a tripId of "A" gives 65, which matches the
        // request code of that trip's PendingIntents.
        when (kind) {
            2 -> return (tripId as String).hashCode()
            else -> return (tripId as String).hashCode()
        }
    }
}
