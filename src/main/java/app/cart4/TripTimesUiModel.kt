/*
 * Formats one trip's departure and arrival times, stop names and transfers for display, all
 * computed once from a CartItemTripDetails. Letters in the departure time are shrunk with spans.
 * The arrival time gets a day offset and styling from CoroutineUtils. The calendar-day gap between
 * the two times drives both that offset and nextDayText.
 */
package app.cart4

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import datetime.toLocalDateTime
import formatting.BookingDateConstants
import app.model2.DateTime
import theme.StringResolver
import spans.CoroutineUtils
import app.resource.ids.StringResources
import org.threeten.bp.temporal.ChronoUnit

class TripTimesUiModel(
	val stringFormatter: StringResolver,
	tripDetails: CartItemTripDetails
) {

	val departureTimeText: SpannedString
	val departureAccessibilityText: String
	val arrivalTimeText: SpannedString
	val arrivalAccessibilityText: String
	val nextDayText: String
	val fromName: String
	val toName: String
	val transfersCount: Int
	val hasTransfers: Boolean

	init {
		val departure = tripDetails.departure
		val departurePattern = BookingDateConstants.timeFormatter
		val departureText = departurePattern.format(departure.toLocalDateTime())
		val departureRunes = SpannableStringBuilder(departureText)
		var i = 0
		val length = departureRunes.length
		// Each letter character gets its own 0.6 relative size span, while digits and punctuation
		// stay at full size.
		while (i < length) {
			if (Character.isLetter(departureRunes[i])) {
				val span =
					RelativeSizeSpan(0.6f)
				departureRunes.setSpan(span, i, i + 1, 0)
			}
			i++
		}
		departureTimeText = SpannedString.valueOf(departureRunes)
		departureAccessibilityText = formatAccessibleDate(departure)
		val arrival = tripDetails.arrival
		// Counts calendar dates, not elapsed hours: 23:30 to 01:10 the next day gives 1. The
		// absolute value also makes an arrival dated before departure positive.
		val daysBetween = Math.abs(
			ChronoUnit.DAYS.between(
				departure.toLocalDateTime().toLocalDate(),
				arrival.toLocalDateTime().toLocalDate()
			)
		).toInt()
		val arrivalPattern = BookingDateConstants.timeFormatter
		val arrivalText = arrivalPattern.format(arrival.toLocalDateTime())
		val arrivalRunes = SpannableStringBuilder(arrivalText)
		CoroutineUtils.addDayOffset(
			arrivalRunes,
			daysBetween
		)
		CoroutineUtils.applyStyle(arrivalRunes)
		arrivalTimeText = SpannedString.valueOf(arrivalRunes)
		arrivalAccessibilityText = formatAccessibleDate(arrival)
		// Any gap of one day or more yields the same next-day text, and a gap of zero yields an
		// empty string.
		nextDayText = if (daysBetween <= 0) "" else stringFormatter.getStringResource(
			StringResources.accessibility_next_day
		)
		fromName = tripDetails.from.name
		toName = tripDetails.to.name
		transfersCount = if (tripDetails.transfersCount == null) 0 else tripDetails.transfersCount
		// Tracks whether a count was given, not its size, so a given count of 0 still sets this to
		// true.
		hasTransfers = tripDetails.transfersCount != null
	}

	companion object {
		@JvmStatic
		fun formatAccessibleDate(dateTime: DateTime): String {
			val formatter = BookingDateConstants.accessibilityDateTimeFormatter
			return formatter.format(dateTime.toLocalDateTime())
		}
	}
}
