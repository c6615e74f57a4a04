@file:JvmName("LifecycleObserve")

package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.event.ConsumableEvent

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
@JvmName("observeWithFunction")
fun <T> LifecycleOwner.observe(data: LiveData<T>, onChanged: (T) -> Any?) {
    data.observe(this) { onChanged(it) }
}

/** Hands each value of [data] to [onChanged] for as long as [owner]'s lifecycle lasts. */
@JvmName("observeWithOwnerFunction")
fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, onChanged: (T) -> Any?) {
    data.observe(owner) { onChanged(it) }
}

/** Hands each event's content to [onEvent] once; handled events and null content are skipped. */
fun <T> LifecycleOwner.observeEvent(data: LiveData<out ConsumableEvent<T>?>, onEvent: (T) -> Any?) {
    data.observe(this) { event -> event?.getContentIfNotHandled()?.let { onEvent(it) } }
}
