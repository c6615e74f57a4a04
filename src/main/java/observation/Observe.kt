package observation

import androidx.databinding.Observable

/** Calls [callback] on every change of [observable], for as long as the observable lives. */
fun observe(observable: Observable, callback: Observable.OnPropertyChangedCallback) {
    observable.addOnPropertyChangedCallback(callback)
}
