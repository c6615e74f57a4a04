package app.trip.checklist

import app.parcel4.ParcelableDateTime
import app.time.Clock2
import java.util.Calendar
import java.util.TimeZone

/**
 * Carries a single Clock2 instance; getInstance turns a parcelled date time into a calendar.
 */
class ClockHolder(val clock: Clock2) {
    /** A calendar at [dateTime], in the date time's own zone. */
    fun getInstance(dateTime: ParcelableDateTime): Calendar =
        Calendar.getInstance(TimeZone.getTimeZone(dateTime.tz)).apply { timeInMillis = dateTime.epochSecond * 1000 }
}
