package app.availability

import android.app.AlarmManager
import android.content.Context
import app.rti.RouteKey
import app.time.Clock2
import app.trip.TripMetadata
import org.threeten.bp.Instant

/**
 * Sets the alarm that starts a booked trip's real-time check (RtiNotificationReceiver), shortly
 * before the trip departs, and keeps the route key of each trip it was set for in the
 * "rti_notification" set.
 */
class RtiNotificationSource(val rtiNotificationStore: RouteKey, val clock: Clock2) {

    fun setRtiNotificationAlarm(orderUid: String, tripUid: String, departure: Instant, tripMetadata: TripMetadata) {
        val intents = rtiNotificationStore.intents
        val alarmManager = intents.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // A trip departing within the lead time is checked at once.
        val triggerAt = maxOf(clock.currentTimeMillis(), departure.toEpochMilli() - LEAD_TIME_MILLIS)
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, intents.createRtiPendingIntent(orderUid, tripUid, tripMetadata))

        val store = rtiNotificationStore.preference
        @Suppress("UNCHECKED_CAST")
        val keys = if (store.isSet()) (store.get() as Set<String>).toMutableSet() else mutableSetOf()
        keys.add(RouteKey.buildKey(tripMetadata))
        store.set(keys)
    }

    private companion object {
        /** How long before departure the trip's real-time status is first checked. */
        const val LEAD_TIME_MILLIS = 30 * 60 * 1000L
    }
}
