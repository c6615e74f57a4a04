/*
 * Builds one spoken accessibility string for a leg, chosen by the type code given at construction
 * and read from the LegUiModel's names, times and string resolver. The ObservableField is
 * subclassed so that the text is built from the model on every get() and is never stored.
 */
package search.tripdetails.stops

import search.R
import androidx.databinding.ObservableField
import formatting.BookingDateConstants
import app.time.isSameDay
import app.time.toZonedDateTime

/**
 * Type 0: arrival station, 1: arrival time, 2: departure station, any other: departure time.
 */
internal class AccessibilityTextProvider(private val type: Int,
                                         private val model: LegUiModel) : ObservableField<String>() {

    /**
     * LegUiModel creates four of these with codes 3, 1, 2 and 0. Code 3 falls through to the else
     * branch, which gives the departure time. Because nothing is cached, a later change to the
     * model shows up on the next read.
     */
    override fun get(): String {
        return when (type) {
            2 -> model.getStringFromResId.getFormattedString(R.string.accessibility_station_start, model.stationDepartureName)
            0 -> model.getStringFromResId.getFormattedString(R.string.accessibility_station_end, model.stationArrivalName)
            1 -> {
                val formattedTime = model.arrivalDateTime.toZonedDateTime().format(BookingDateConstants.timeFormatter)
                // Any arrival on a different calendar day from the departure uses the next-day
                // text, including arrivals two or more days later.
                val isSameDay = model.departureDateTime.toZonedDateTime().isSameDay(model.arrivalDateTime.toZonedDateTime())
                if (isSameDay) {
                    model.getStringFromResId.getFormattedString(R.string.accessibility_time_end, formattedTime, model.getStringFromResId.getStringResource(R.string.accessibility_same_day))
                } else {
                    model.getStringFromResId.getFormattedString(R.string.accessibility_time_end, formattedTime, model.getStringFromResId.getStringResource(R.string.accessibility_next_day))
                }
            }
            else -> {
                val formattedTime = model.departureDateTime.toZonedDateTime().format(BookingDateConstants.timeFormatter)
                // The result is the label, a colon and the time, with no space between them.
                buildString {
                    append(model.getStringFromResId.getStringResource(R.string.accessibility_departure_time))
                    append(":")
                    append(formattedTime)
                }
            }
        }
    }
}
