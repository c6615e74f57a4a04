package app.orders.ui.ticketdetails.section

import androidx.lifecycle.ViewModel
import app.injection3.InjectedFragment

/**
 * A section page of the ticket details, a child of ticketdetails.TicketDetailsFragment: its view model is
 * built for the parent's order by [viewModelAssistedFactory] (app.ticketdetails.ViewModelFactory kind 2).
 */
open class TicketDetailsSectionFragment : InjectedFragment() {
    lateinit var viewModelAssistedFactory: ViewModelAssistedFactory

    /** Builds the section's view model for an order; the wiring provides it. */
    fun interface ViewModelAssistedFactory {
        fun create(orderId: String): ViewModel
    }
}
