package app.common.binding

import androidx.databinding.ObservableBoolean
import app.binding.onPropertyChanged

/** Calls [onChange] with the flag's new value each time it changes. */
fun ObservableBoolean.observeChanges(onChange: (Boolean) -> Unit) {
    onPropertyChanged { onChange(get()) }
}
