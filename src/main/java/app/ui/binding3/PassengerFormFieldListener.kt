package app.ui.binding3

import android.widget.CompoundButton
import androidx.databinding.InverseBindingListener
import textadapters.TextBindingAdapters

/**
 * Writes what the user changed in one of the passenger form's views back into its
 * PassengerFormState: kind 14 the first check box, 10 the second, 13 the radio group's checked
 * id, 16 the first dropdown's text and 15 the expiry date text. Nothing is written without a
 * view model.
 */
class PassengerFormFieldListener(
    private val kind: Int,
    private val binding: PassengerFormBindingImpl,
) : InverseBindingListener, CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = onChange()

    override fun onChange() {
        val model = binding.viewModel ?: return
        when (kind) {
            14 -> model.firstCheckBoxChecked.set(binding.firstCheckBox.isChecked)
            10 -> model.secondCheckBoxChecked.set(binding.secondCheckBox.isChecked)
            13 -> model.checkedRadioId.set(binding.radioGroup.checkedRadioButtonId)
            16 -> model.dropdownText.set(TextBindingAdapters.getTextString(binding.nationalityInput))
            else -> model.expiryDateText.set(TextBindingAdapters.getTextString(binding.documentExpiryInput))
        }
    }
}
