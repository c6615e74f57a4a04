package listadapters

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView

/** Binding adapter for a dropdown's list of choices. */
object DropdownItemsAdapters {
    /** Shows [items] as the dropdown's choices; null leaves the current choices. */
    @JvmStatic
    fun setItems(view: AutoCompleteTextView, items: List<String>?) {
        if (items == null) return
        view.setAdapter(ArrayAdapter(view.context, android.R.layout.simple_list_item_1, items))
    }
}
