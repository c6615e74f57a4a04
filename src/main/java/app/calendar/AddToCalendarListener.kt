/*
 * Adds each booking as an event to the device calendar picked in a dialog, then closes the dialog.
 * The clicked index `which` picks both the calendar id and the name in the confirmation snackbar,
 * so `calendarIds` and `tripNames` must follow the dialog's item order. Bookings are inserted one
 * at a time through the ContentResolver. A rejected insert is logged and the loop moves on to the
 * next booking.
 */
package app.calendar

import android.content.ContentResolver
import android.content.ContentValues
import android.content.DialogInterface
import android.provider.CalendarContract

import androidx.fragment.app.FragmentActivity

import analytics3.ParcelableOrderTrip

import app.dispatch9.TaggedWrapper
import app.logging.Logger
import app.resource.ids.StringResources

class AddToCalendarListener(
    private val bookings: List<ParcelableOrderTrip>,
    private val contentResolver: ContentResolver,
    private val messageHelper: TaggedWrapper,
    private val context: FragmentActivity,
    private val tripNames: Array<String>,
    private val calendarIds: IntArray
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val contentResolver = contentResolver
        val context = context
        val tripNames = tripNames

        for (booking in bookings) {
            val values = ContentValues()
            values.put(CalendarContract.Events.CALENDAR_ID, calendarIds[which])

            val departure = booking.departure
            // The calendar provider stores times in milliseconds, so seconds are multiplied by
            // 1000; for example, 90 seconds becomes 90000.
            values.put(CalendarContract.Events.DTSTART, departure.epochSecond * 1000)

            val arrival = booking.arrival
            values.put(CalendarContract.Events.DTEND, arrival.epochSecond * 1000)

            // The start and end time zones are set separately, so a trip that crosses zones keeps
            // each end in its own zone.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, booking.departure.tz)
            values.put(CalendarContract.Events.EVENT_END_TIMEZONE, arrival.tz)

            val departureStation = booking.departureStation
            val parameters = arrayOf<Any?>(departureStation.name, booking.arrivalStation.name)
            values.put(
                CalendarContract.Events.TITLE, context.getString(
                    StringResources.booking_details_direction,
                    *parameters
                )
            )

            values.put(
                CalendarContract.Events.DESCRIPTION, context.getString(
                    StringResources.booking_details_description
                )
            )
            values.put(CalendarContract.Events.EVENT_LOCATION, departureStation.fullAddress)
            values.put(CalendarContract.Events.HAS_ALARM, 1)
            values.put(CalendarContract.Events.HAS_ATTENDEE_DATA, 1)

            try {
                // The snackbar appears only after an insert returns, so several bookings give one
                // snackbar each. A failed insert skips its snackbar only; the calendar provider
                // throws SecurityException when calendar permission is missing.
                contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)

                val snackbarMessage = context.getString(
                    StringResources.your_trip_was_added_to_calendar,
                    tripNames[which]
                )
                TaggedWrapper.showSnackbar(context, snackbarMessage)
            } catch (e: IllegalArgumentException) {
                Logger.error(RuntimeException(e))
            } catch (e: SecurityException) {
                Logger.error(RuntimeException(e))
            }
        }
        // The dialog is cancelled after the loop, even when every insert failed or the list was
        // empty.
        dialog.cancel()
    }
}
