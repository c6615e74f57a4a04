// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the data bindings of its micro-form text and checkbox inputs (layouts view_micro_talsano_text_input and
// view_micro_talsano_checkbox_input), under the names the merged sources give them; only the views and
// view models that their inverse-binding listeners write back into.
package app.form.bindings

import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/** A text input's binding: [inputField] and the view model whose [TextInputViewModel.text] it feeds. */
class TextInputBinding(@JvmField val inputField: TextView) {
    @JvmField var viewModel: TextInputViewModel? = null
}

class TextInputViewModel {
    @JvmField val text: ObservableField<String>? = ObservableField<String>()
}

/** A checkbox input's binding: [checkBox] and the view model whose [CheckboxInputViewModel.checked] it feeds. */
class CheckboxInputBindingImpl(@JvmField val checkBox: CompoundButton) {
    @JvmField var viewModel: CheckboxInputViewModel? = null
}

class CheckboxInputViewModel {
    @JvmField val checked: ObservableBoolean? = ObservableBoolean()
}
