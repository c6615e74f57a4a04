/*
 * Holds the analytics runner, a ticket deletion flag and one LiveData of consumable events,
 * exposed as both _events and events.
 */
package app.tickets

import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.consent.flow2.ConsentRunner
import androidx.databinding.ObservableBoolean as ObservableFlag

class TicketListDependencies(
    val analytics: ConsentRunner,
) {
    val _events = MutableLiveData<ConsumableEvent<Any>>()
    val events: MutableLiveData<ConsumableEvent<Any>> = _events
    val isDeletingTicket = ObservableFlag()
}
