package checkboxadapters

import android.widget.CompoundButton
import androidx.databinding.adapters.CompoundButtonBindingAdapter

/** The check box binding adapters that the bindings call. */
object CheckBoxBindingAdapters {

    /** Checks or unchecks the box unless it already is. */
    @JvmStatic
    fun setChecked(view: CompoundButton, checked: Boolean) {
        CompoundButtonBindingAdapter.setChecked(view, checked)
    }

    /** The listener told of each change of the checked state. */
    @JvmStatic
    fun setOnCheckedChange(view: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?) {
        view.setOnCheckedChangeListener(listener)
    }
}
