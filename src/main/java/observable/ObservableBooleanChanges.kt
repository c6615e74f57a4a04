package observable

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

/**
 * Calls [callback] with the new value each time this ObservableBoolean notifies a change (it
 * notifies only when the value actually changes).
 */
fun ObservableBoolean.onValueChanged(callback: (Boolean) -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            callback(get())
        }
    })
}

/** Calls [callback] with this observable each time it notifies a change. */
fun <T : Observable> T.onPropertyChanged(callback: (T) -> Any?) = app.state.JsonUtils2.addCallback(this, callback)
