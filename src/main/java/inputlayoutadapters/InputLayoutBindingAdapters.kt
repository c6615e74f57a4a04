package inputlayoutadapters

import com.google.android.material.textfield.TextInputLayout

/** The input layout binding adapters that the forms' bindings call. */
object InputLayoutBindingAdapters {

    /** Shows the string [errorRes] as the field's error; 0 (or null) clears it. */
    @JvmStatic
    fun setErrorRes(layout: TextInputLayout, errorRes: Int?) {
        layout.error = if (errorRes != null && errorRes != 0) layout.context.getString(errorRes) else null
    }
}
