package datepicker

import app.listeners2.ResultCallback
import app.notification2.MultiHolder
import org.threeten.bp.LocalDate

/**
 * The search mask's date picker: it opens at [selectedDate], or at [selectedEndDate] while no day
 * is chosen, and allows no day before [minimumDate]. The day picked goes to [onPositiveButtonClick].
 */
fun FixDateRangePicker(
    selectedDate: LocalDate?,
    minimumDate: LocalDate,
    selectedEndDate: LocalDate?,
    onPositiveButtonClick: ResultCallback,
): MultiHolder = MultiHolder(null, selectedDate ?: selectedEndDate, minimumDate, minimumDate, onPositiveButtonClick, 0)
