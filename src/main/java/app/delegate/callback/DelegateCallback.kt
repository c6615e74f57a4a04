package app.delegate.callback

import app.delegate.DelegatingAdapter

/** Hears a delegated tracking event (a DelegatingAdapter's choice). */
interface DelegateCallback {
    fun dispatchEvent(adapter: DelegatingAdapter)
}
