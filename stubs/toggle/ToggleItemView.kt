// Stands in for a view of the larger program this app was taken out of (not in this project), under the
// name app.dispatch9.Dispatcher gives it: a row with a switch, bound to an item that hears the switch.
package toggle

import android.content.Context
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat

class ToggleItemView(context: Context) : FrameLayout(context) {

    /** The row's item: its listener hears the switch's new state. */
    class Item(@JvmField var checkedListener: OnCheckedListener? = null)

    fun interface OnCheckedListener {
        fun onCheckedChanged(isChecked: Boolean)
    }

    val toggle: CompoundButton = SwitchCompat(context).also { addView(it) }

    var item: Item? = null
}
