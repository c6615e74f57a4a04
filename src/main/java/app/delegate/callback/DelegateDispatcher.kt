package app.delegate.callback

import app.delegate.DelegatingAdapter

/** Hands delegated tracking events to the callback the app registers; without one they are dropped. */
object DelegateDispatcher {
    @JvmStatic
    var callback: DelegateCallback? = null

    @JvmStatic
    fun handle(adapter: DelegatingAdapter) {
        callback?.dispatchEvent(adapter)
    }
}
