package app.binding

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/** Calls [block] each time this observable changes. */
fun Observable.onPropertyChanged(block: () -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = block()
    })
}

/** Hands an observable field's value to a callback: once now, then on every change. */
object Subscriptions {
    @JvmStatic
    fun subscribe(observable: Observable, callback: (Any?) -> Any?) {
        callback(valueOf(observable))
        observable.onPropertyChanged { callback(valueOf(observable)) }
    }

    private fun valueOf(observable: Observable): Any? = when (observable) {
        is ObservableBoolean -> observable.get()
        is ObservableInt -> observable.get()
        is ObservableField<*> -> observable.get()
        else -> observable
    }
}

/** Calls [onChange] with this observable each time it changes. */
fun <T : Observable> T.addListener(onChange: (T) -> Unit) {
    onPropertyChanged { onChange(this) }
}

/** Calls [onChange] with this field's new value each time it changes. */
fun <T> ObservableField<T>.onValueChanged(onChange: (T?) -> Unit) {
    onPropertyChanged { onChange(get()) }
}
