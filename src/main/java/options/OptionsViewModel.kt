package options

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.ui.widgets2.RadioButtonData

/** A radio list of options: [items] are the rows, [selection] the value of the checked one. */
class OptionsViewModel(val items: List<RadioButtonData> = emptyList()) : ViewModel() {
    val selection = ObservableField<Any?>()
}

/** The value a row of [OptionsViewModel] carries as its data. */
data class OptionPayload(val value: Any?)
