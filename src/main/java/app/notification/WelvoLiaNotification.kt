/*
 * Builds the notification for an expired cart, which opens MainActivity with a flag to show the
 * expired-cart dialog. It also reacts to bottom and side sheet state changes. A private
 * constructor fixes variant, and each public constructor fills the untyped subject and listener
 * fields for one variant, so each method casts them by what that variant stored.
 * buildNotificationBuilder reads subject as the channel id and icon as the small icon, both set by
 * the ExpirationDateFormatter constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notification

import com.google.android.gms.common.internal.Preconditions as NullChecks
import androidx.core.content.ContextCompat as ColorResolver
import com.google.android.gms.common.Feature as Attachment
import com.google.android.gms.common.api.internal.RemoteCall as RequiredParameter
import app.cart4.DrawableResources
import app.dispatch3.DispatchRunnable
import app.notifications2.NotificationChannelSpec
import app.payment3.ExpirationDateFormatter
import app.resource.ids.StringResources
import app.resources4.ColorRes
import channels.NotificationChannelType
import androidx.lifecycle.U_2 as TaskRunnable
import androidx.core.app.NotificationCompat
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import de.braberio.activity.MainActivity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.view.View
import java.lang.ref.Reference

class WelvoLiaNotification private constructor(variant: Int) : NotificationChannelSpec {
    /**
     * Records which constructor built the instance: 0 bottom sheet, 1 no-argument, 2 copy, 3
     * expired cart, 4 side sheet.
     */
    val variant: Int
    /**
     * For variant 3, subject is the channel id string and listener is the formatter; for sheet
     * variants, subject is the behavior and listener the runnable to post.
     */
    var subject: Any? = null
    var listener: Any? = null
    /**
     * ready is the notification's auto-cancel flag and, for sheet variants, marks that listener
     * was already posted; icon is a drawable id for variant 3 and the last sheet state for 0 and
     * 4.
     */
    var ready = false
    var icon = 0

    constructor() : this(1) {}
    constructor(variant: WelvoLiaNotification, attachments: Array<Attachment>?, ready: Boolean, icon: Int) : this(2) {
        subject = variant
        listener = attachments
        // ready survives only with attachments: ready true with null attachments gives false.
        this.ready = ready && attachments != null
        this.icon = icon
    }

    constructor(getWelvoLiaNotificationPendingIntent: ExpirationDateFormatter) : this(3) {
        listener = getWelvoLiaNotificationPendingIntent
        subject = NotificationChannelType.FEATURES_FUNCTIONAL.channelId
        icon = DrawableResources.ic_stat_notify_expired
        ready = true
    }

    constructor(sheet: SideSheetBehavior<*>) : this(4) {
        subject = sheet
        listener = TaskRunnable(12, this)
    }

    constructor(sheet: BottomSheetBehavior<*>) : this(0) {
        subject = sheet
        listener = DispatchRunnable(5, this)
    }

    init {
        this.variant = variant
    }

    override fun getId() = 1001

    fun build(): WelvoLiaNotification {
        NullChecks.checkArgument(listener as RequiredParameter<*, *>? != null, "execute parameter required")
        return WelvoLiaNotification(
            this,
            subject as Array<Attachment>?,
            ready,
            icon
        )
    }

    override fun buildNotificationBuilder(context: Context): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, subject as String)
        builder.setSmallIcon(icon)
        val string = context.getString(StringResources.cart_expired_text)
        builder.setContentTitle(string)
        val string2 = context.getString(StringResources.cart_tickets_empty_text)
        builder.setContentText(string2)
        val style = NotificationCompat.BigTextStyle()
        val string3 = context.getString(StringResources.cart_tickets_empty_text)
        style.bigText(string3)
        builder.setStyle(style)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        // NEW_TASK lets this start from a non-activity context; CLEAR_TASK first clears the
        // existing task, so the dialog opens on a fresh MainActivity.
        val intent = Intent(context, MainActivity::class.java).putExtra("extra_show_expired_cart_dialog", true)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching pending intent, so
        // the extra set here is the one delivered.
        val pendingIntent2 = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(pendingIntent2)
        builder.setColor(ColorResolver.getColor(context, ColorRes.flix_primary))
        // The expired-cart constructor sets ready to true, so tapping dismisses the notification.
        builder.setAutoCancel(ready)
        return builder
    }

    fun onStateChanged(state: Int) {
        // Variant 0 tracks a bottom sheet, every other variant a side sheet.
        when (this.variant) {
            0 -> {
                val reference: Reference<*>? = (this.subject as BottomSheetBehavior<*>?)!!.viewRef
                // Returns without storing the state when the view was never set or has been
                // cleared.
                if (reference == null || reference.get() == null) {
                    return
                }
                // Every call with a live view stores the state; only while ready is false is
                // listener posted for the next animation frame.
                icon = state
                if (!ready) {
                    ViewCompat.postOnAnimation(
                        (this.subject as BottomSheetBehavior<*>).viewRef!!.get() as View,
                        this.listener as DispatchRunnable
                    )
                    this.ready = true
                }
            }
            else -> {
                val reference: Reference<*>? = (this.subject as SideSheetBehavior<*>?)!!.viewRef
                if (reference == null || reference.get() == null) {
                    return
                }
                icon = state
                if (!ready) {
                    ViewCompat.postOnAnimation(
                        (this.subject as SideSheetBehavior<*>).viewRef!!.get() as View,
                        this.listener as TaskRunnable
                    )
                    this.ready = true
                }
            }
        }
    }

    companion object {
        fun create(): WelvoLiaNotification {
            val notification = WelvoLiaNotification()
            // Only ready differs from the defaults; icon is already 0.
            notification.ready = true
            notification.icon = 0
            return notification
        }
    }
}
