package form

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/** A checkbox form field as CheckboxFieldBinding binds it: its label, error message and checked state. */
class CheckboxFieldModel(
    @JvmField val label: ObservableField<CharSequence> = ObservableField<CharSequence>(),
    @JvmField val errorMessage: ObservableField<String> = ObservableField<String>(),
    @JvmField val checked: ObservableBoolean = ObservableBoolean()
)
