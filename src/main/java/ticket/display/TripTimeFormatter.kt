/*
 * Formats a trip time relative to its departure, optionally striking it through.
 */
package ticket.display

import android.text.SpannedString
import checkout.CheckoutComponentAdapter as StrikethroughFormatter
import app.checkout5.CheckoutMapper as DepartureTimeFormatter
import app.checkout5.CheckoutUtils as RelativeTimeFormatter
import app.model2.DateTime

class TripTimeFormatter(
    @JvmField val getFormattedDepartureTime: DepartureTimeFormatter,
    @JvmField val getFormattedTripTimeRelativeToDeparture: RelativeTimeFormatter,
    @JvmField val applyStrikethrough: StrikethroughFormatter
) {
    /**
     * Both branches get the same text from formatDepartureTrip; only when strikeThrough is true is
     * that SpannedString passed through applyStrikethrough, so the strikethrough collaborator is
     * never used for unstruck times.
     */
    fun formatTripTime(
        tripDepartureTime: DateTime,
        time: DateTime,
        strikeThrough: Boolean
    ): CharSequence {
        return if (strikeThrough) {
            val formattedString: SpannedString = getFormattedTripTimeRelativeToDeparture.formatDepartureTrip(tripDepartureTime, time)
            applyStrikethrough.strikethrough(formattedString)
        } else {
            getFormattedTripTimeRelativeToDeparture.formatDepartureTrip(tripDepartureTime, time)
        }
    }
}
