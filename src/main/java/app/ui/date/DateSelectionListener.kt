package app.ui.date

import org.threeten.bp.LocalDate

/** Receives the day picked in a date picker, as a local date read in UTC. */
interface DateSelectionListener {
    fun onDateSelected(selectedDate: LocalDate)
}
