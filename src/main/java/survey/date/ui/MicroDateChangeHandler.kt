package survey.date.ui

import com.talsano.surveys.presentation.question.date.micro.MicroDateView
import java.util.Calendar

/**
 * Applies a value picked on a wheel to the date view's calendar:
 * [wheel] 0 is the day wheel, 1 the month wheel and any other value the year wheel.
 */
internal class MicroDateChangeHandler(
    private val dateView: MicroDateView,
    private val wheel: Int
) : (String) -> Unit {
    override fun invoke(position: String) {
        when (wheel) {
            0 -> {
                val currentDay = dateView.calendar.get(Calendar.DAY_OF_MONTH)
                // The picked day is turned into a shift from the calendar's current day of month,
                // e.g. day 10 and pick "14" give +4 on h. A non-numeric string makes toInt throw.
                val difference = position.toInt() - currentDay
                dateView.h.add(Calendar.DAY_OF_MONTH, difference)
            }
            1 -> {
                // The picked label's index in g minus the current month is the shift, e.g. index 5
                // with month 2 gives +3.
                val difference = dateView.g.indexOf(position) - dateView.calendar.get(Calendar.MONTH)
                dateView.h.add(Calendar.MONTH, difference)
                // Only month and year changes call MicroDateView.a.
                MicroDateView.a(dateView)
            }
            else -> {
                val newYear = position.toInt()
                val currentYear = dateView.calendar.get(Calendar.YEAR)
                val difference = newYear - currentYear
                dateView.h.add(Calendar.YEAR, difference)
                MicroDateView.a(dateView)
            }
        }
    }
}
