package chips

import android.view.View
import com.google.android.material.chip.Chip

/** Binding adapter of a chip's close icon, which the bindings use as the chip's action icon. */
object ChipCloseIconAdapter {
    /** Clicks on the close icon reach [listener] only while [clickable]; otherwise they do nothing. */
    @JvmStatic
    fun setCloseIconClickListener(chip: Chip, listener: View.OnClickListener?, clickable: Boolean) {
        chip.setOnCloseIconClickListener(if (clickable) listener else null)
    }
}
