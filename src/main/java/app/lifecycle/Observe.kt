@file:JvmName("LifecycleObserve")

package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes [data] for as long as this owner's lifecycle lasts. */
fun <T> LifecycleOwner.observe(data: LiveData<T>, observer: Observer<in T>) {
    data.observe(this, observer)
}

/** Observes [data] for as long as [owner]'s lifecycle lasts. */
@JvmName("observeWith")
fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, observer: Observer<in T>) {
    data.observe(owner, observer)
}
