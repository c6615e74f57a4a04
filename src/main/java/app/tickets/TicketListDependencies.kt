package app.tickets

import androidx.lifecycle.Q_2
import app.consent.flow2.ConsentRunner
import androidx.databinding.ObservableBoolean as ObservableFlag

class TicketListDependencies(
    val analytics: ConsentRunner,
) {
    val _events = Q_2()
    /**
     * Same instance as _events, exposed under a second name.
     */
    val events: Q_2 = _events
    val isDeletingTicket = ObservableFlag()
}
