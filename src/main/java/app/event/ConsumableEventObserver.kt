/*
 * LiveData observer that calls onEvent only when the delivered ConsumableEvent has not been
 * consumed yet.
 */
package app.event

import androidx.lifecycle.Observer

class ConsumableEventObserver<T>(private val onEvent: (T) -> Unit) :
    Observer<ConsumableEvent<T>> {

    override fun onChanged(value: ConsumableEvent<T>) {
        value.getContentIfNotHandled()?.let { content ->
            onEvent(content)
        }
    }
}
