@file:JvmName("LifecycleObserve")

package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.event.ConsumableEvent
import app.event.ConsumableEventObserver

/** Observes [data] for as long as this owner's lifecycle lasts. */
fun <T> LifecycleOwner.observe(data: LiveData<T>, observer: Observer<in T>) {
    data.observe(this, observer)
}

/** Observes [data] for as long as [owner]'s lifecycle lasts. */
@JvmName("observeWith")
fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, observer: Observer<in T>) {
    data.observe(owner, observer)
}

/** Hands each value of [data] to [onChanged] for as long as this owner's lifecycle lasts. */
@JvmName("observeValues")
fun <T> LifecycleOwner.observe(data: LiveData<T>, onChanged: (T) -> Unit) {
    data.observe(this, Observer { onChanged(it) })
}

/** Hands each value of [data] to [onChanged] for as long as [owner]'s lifecycle lasts. */
@JvmName("observeValuesWith")
fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, onChanged: (T) -> Unit) {
    data.observe(owner, Observer { onChanged(it) })
}

/**
 * Hands the content of each event of [data] to [onEvent] once, for as long as this owner's
 * lifecycle lasts; events already handled are skipped.
 */
fun <T> LifecycleOwner.observeEvent(data: LiveData<ConsumableEvent<T>>, onEvent: (T) -> Unit) {
    data.observe(this, ConsumableEventObserver(onEvent))
}
