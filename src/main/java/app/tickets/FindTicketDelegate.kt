package app.tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent

/** Posts the ticket list's find-ticket requests as one-time events. */
class FindTicketDelegate {

    private val actionLive = MutableLiveData<ConsumableEvent<FindErrorAction>>()
    val actions: LiveData<ConsumableEvent<FindErrorAction>> = actionLive

    fun openFindTicket() {
        actionLive.postValue(ConsumableEvent(FindErrorAction.OpenFindTicket))
    }
}
