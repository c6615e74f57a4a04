/*
 * Formats a Duration as days, hours and minutes through string resources, joined by single spaces,
 * then parses the result as HTML into a Spanned.
 */
package app.text

import android.content.Context
import android.text.Spanned
import app.resource.ids.StringResources
import androidx.core.text.parseAsHtml as fromHtml
import org.threeten.bp.Duration

class DurationFormatter(val context: Context) {

    fun formatDuration(duration: Duration): Spanned {
        val days = duration.toDays().toInt()
        // Hours and minutes are counted from the remainder after whole days, so 1 day 5 h 30 min
        // gives days=1, hours=5, minutes=30.
        val withoutDays = duration.minusDays(days.toLong())
        val hours = withoutDays.toHours().toInt()
        val minutes = withoutDays.minusHours(hours.toLong()).toMinutes().toInt()

        val durationString = StringBuilder()

        if(days > 0) {
            durationString.append(context.getString(StringResources.duration_days,days))
        }

        // At two days or more only the days part is shown. For example, 2 days 5 h gives just the
        // days string, while 1 day 5 h also shows the hours.
        if(days >= 2) {
            return durationString.toString().fromHtml()
        }

        if(hours > 0) {
            durationString.append(if (durationString.isEmpty()) "" else " ")
                .append(context.getString(StringResources.duration_hours, hours))
        }

        // Minutes appear when nonzero or when nothing else was written, so a zero or sub-minute
        // duration still yields the minutes string with 0. Exactly 1 day shows days only.
        if (minutes > 0 || (minutes == 0 && durationString.isEmpty())) {
            durationString.append(if (durationString.isEmpty()) "" else " ")
                .append(context.getString(StringResources.duration_minutes, minutes))
        }

        return durationString.toString().fromHtml()
    }
}
