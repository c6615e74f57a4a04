package edittextadapters

import android.widget.EditText

/** The edit text binding adapters that the forms' bindings call. */
object EditTextBindingAdapters {

    /** The field's label, shown as its hint. */
    @JvmStatic
    fun setLabel(view: EditText, label: String?) {
        view.hint = label
    }

    /**
     * A field filled from a picker (date, country, list): it takes no typing, so the keyboard does
     * not open and a tap reaches the click listener that opens the picker.
     */
    @JvmStatic
    fun setPickerMode(view: EditText) {
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        view.isCursorVisible = false
        view.keyListener = null
    }
}
