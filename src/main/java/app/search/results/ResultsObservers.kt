package app.search.results

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes [liveData] for as long as [owner] lives. */
fun <T> observeLiveData(owner: LifecycleOwner, liveData: LiveData<T>, observer: Observer<in T>) {
    liveData.observe(owner, observer)
}
