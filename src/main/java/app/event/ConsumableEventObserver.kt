package app.event

import androidx.lifecycle.Observer

class ConsumableEventObserver(private val onEvent: (Any) -> Unit) :
    Observer<ConsumableEvent<*>> {

    /**
     * Already-handled events and null content never reach onEvent.
     */
    override fun onChanged(value: ConsumableEvent<*>) {
        value.getContentIfNotHandled()?.let { content ->
            onEvent(content)
        }
    }
}
