package app.order.notifications

import alarms.SetRtiNotificationAlarm
import org.threeten.bp.Clock

/**
 * Groups alarm setting, trip metadata loading and the clock giving "now".
 */
class TripAlarmScheduler(
    val setRtiNotificationAlarm: SetRtiNotificationAlarm,
    val getTripMetadata: ChartTicketMetaDataLoader,
    val clock: Clock,
)
