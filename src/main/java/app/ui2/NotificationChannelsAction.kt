/*
 * Serves as a no-argument callback bound to the main activity, and its work depends on type. Type
 * 0 builds one status for every NotificationChannelType value, pairing the channel id with
 * ServiceHub.enabledFor, and builds all of them before it tracks each one as its own
 * TrackingEvent. Any other type tracks a close action through flixAnalytics.
 */
package app.ui2

import app.analytics.NotificationChannelStatus
import app.analytics.TrackingEvent
import app.eldanor.DialogButton as BottomSheetAction
import app.analytics3.ServiceHub
import com.google.android.gms.internal.measurement.T1_2
import de.braberio.activity.MainActivity
import app.consent.flow2.ConsentRunner
import channels.NotificationChannelType
import app.trip.seats.TrackerConfig

class NotificationChannelsAction(
    val activity: MainActivity,
    val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                val trackStatus: T1_2 = activity.measurement
                val statuses = NotificationChannelType.values().map { channelType ->
                    NotificationChannelStatus(
                        channelType.channelId,
                        (trackStatus.b as ServiceHub).enabledFor(channelType)
                    )
                }
                statuses.forEach { (trackStatus.c as ConsentRunner).track(TrackingEvent(it)) }
            }
            else -> activity.flixAnalytics.track(TrackerConfig(BottomSheetAction.CLOSE))
        }
    }
}
