// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package app.ui.reference

import app.yc.TalsanoStorage

/** Observes one of the surveys library's state holders (id tells which) and hands each change to the sync callback. */
class ListenerWrapper<T>(val id: Int, private val callback: (Any?) -> Unit) : TalsanoStorage.StateObserver<T> {
    override fun onChanged(value: T) = callback(value)
}
