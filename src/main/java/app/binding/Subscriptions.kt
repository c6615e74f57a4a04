package app.binding

import android.os.Handler
import android.os.Looper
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

/**
 * Hands an observable field's value to a callback: once now, then on every change. The callbacks
 * touch views, so a change made on another thread (a cart published from a backend call) reaches
 * its callback on the main thread.
 */
object Subscriptions {
    private val mainThread by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun subscribe(observable: Observable, callback: (Any?) -> Any?) {
        callback(valueOf(observable))
        observable.onPropertyChanged {
            if (Looper.myLooper() == Looper.getMainLooper()) callback(valueOf(observable))
            else mainThread.post { callback(valueOf(observable)) }
        }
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
