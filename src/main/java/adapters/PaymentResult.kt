package adapters

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import app.ui.widgets2.AutoCompleteTextViewData

/**
 * Binding adapter of the payment forms' dropdowns: shows the given options' labels as the
 * dropdown's items, in their order. A null list shows an empty dropdown.
 */
object PaymentResult {
    @JvmStatic
    fun setAdapterItems(view: AutoCompleteTextView, items: List<*>?) {
        val labels = items.orEmpty().map { (it as? AutoCompleteTextViewData)?.label ?: it.toString() }
        view.setAdapter(ArrayAdapter(view.context, android.R.layout.simple_dropdown_item_1line, labels))
    }
}
