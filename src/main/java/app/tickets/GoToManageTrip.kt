/*
 * List action carrying the rebooking URL to open for managing a trip.
 */
package app.tickets

import app.rebook.RebookingUrl

data class GoToManageTrip(val rebookingUrl: RebookingUrl) : TicketListAction()
