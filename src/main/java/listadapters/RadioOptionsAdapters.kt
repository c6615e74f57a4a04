package listadapters

import android.widget.RadioButton
import android.widget.RadioGroup

/** Binding adapter for a radio group's options. */
object RadioOptionsAdapters {
    /**
     * Gives the group one radio button for each option, labelled with it; [orientation] is the
     * group's LinearLayout orientation. Null options leave the group as it is.
     */
    @JvmStatic
    fun setOptions(group: RadioGroup, options: List<String>?, orientation: Int) {
        if (options == null) return
        group.orientation = orientation
        while (group.childCount > options.size) group.removeViewAt(group.childCount - 1)
        options.forEachIndexed { index, label ->
            val button = group.getChildAt(index) as? RadioButton
                ?: RadioButton(group.context).also { it.id = android.view.View.generateViewId(); group.addView(it) }
            button.text = label
        }
    }
}
