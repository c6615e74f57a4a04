/*
 * Groups the RTI notification alarm source, trip metadata mapper and clock as public properties.
 */
package app.order.notifications

import app.availability.RtiNotificationSource
import org.threeten.bp.Clock

class TripAlarmScheduler(
    val setRtiNotificationAlarm: RtiNotificationSource,
    val getTripMetadata: OrderTripMapper,
    val clock: Clock,
)
