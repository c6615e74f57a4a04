package radioadapters

import android.widget.RadioGroup
import androidx.databinding.InverseBindingListener

/** Tells a binding's inverse listener that the group's checked button changed. */
class RadioGroupCheckedListener(
    private val listener: InverseBindingListener,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        listener.onChange()
    }
}
