package app.callbacks

import app.listeners2.ResultCallback
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset

/**
 * The date picker's confirm button: the picker's selection (midnight UTC of the chosen day, in epoch
 * milliseconds) goes to [listener] as that day.
 */
class PickerSelectionCallback(
    val picker: MaterialDatePicker<Long>,
    val listener: ResultCallback,
    val owner: Any?,
    val kind: Int,
) : MaterialPickerOnPositiveButtonClickListener<Long> {
    override fun onPositiveButtonClick(selection: Long?) {
        if (selection != null) {
            listener.onResult(Instant.ofEpochMilli(selection).atZone(ZoneOffset.UTC).toLocalDate())
        }
    }
}
