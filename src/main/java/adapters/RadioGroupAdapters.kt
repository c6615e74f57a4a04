package adapters

import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.widgets2.RadioButtonData
import com.google.android.material.radiobutton.MaterialRadioButton

/** The radio group binding adapters that the bindings call. */
object RadioGroupAdapters {

    /**
     * Fills [group] with one radio button for each [RadioButtonData] of [items] (its id, its lines as the
     * text, its icon at the end), each followed by its description layout when it has one; null empties
     * the group. [listener] hears each button's checked changes.
     */
    @JvmStatic
    fun setItems(group: RadioGroup, items: List<*>?, listener: CompoundButton.OnCheckedChangeListener?) {
        group.removeAllViews()
        items ?: return
        val inflater = LayoutInflater.from(group.context)
        for (item in items) {
            val data = item as RadioButtonData
            val button = MaterialRadioButton(group.context)
            button.id = data.id
            button.text = if (data.secondaryLine.isBlank()) data.primaryLine else "${data.primaryLine}\n${data.secondaryLine}"
            data.iconRes?.let { button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, it, 0) }
            group.addView(button)
            if (data.isChecked) group.check(data.id)
            button.setOnCheckedChangeListener(listener)
            val description = data.descriptionData ?: continue
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, description.layoutResId, group, false)
            if (binding != null) {
                binding.setVariable(description.uiModel)
                group.addView(binding.root)
            }
        }
    }
}
