/*
 * Rebuilds the trip list from cached orders: upcoming tickets always appear, past ones follow a
 * single header and show only while it is expanded.
 */
package app.tickets

import androidx.lifecycle.viewModelScope
import app.ticket2.TripPhase

internal suspend fun TripsViewModel.loadTripItemsJob(forceRefresh: Boolean) {
  val orders = getCachedOrders.invoke()
  val tickets = getTickets.groupTickets(orders)
  noTicketsUiModel.isDeletingTicket.set(tickets.isEmpty())
  fabUiModel.updateVisibility(viewModelScope, tickets.isNotEmpty())

  val headerItem = pastTripsHeaderItemUiModel
  if (forceRefresh) {
    // On a forced refresh the past section starts expanded only if every ticket is past, which is
    // also true for an empty list.
    headerItem.isExpanded.set(tickets.all { it.category == TripPhase.PAST })
  }

  val isExpanded = headerItem.isExpanded.get()
  val items = mutableListOf<Any>()
  var headerInserted = false

  for (ticket in tickets) {
    val isPast = ticket.category == TripPhase.PAST
    // The header goes before the first past ticket, e.g. tickets [upcoming A, past B, past C] give
    // [A, header] collapsed and [A, header, B, C] expanded.
    if (!headerInserted && isPast) {
      items.add(headerItem)
      headerInserted = true
    }
    if (isExpanded || !isPast) {
      items.add(
        ticketItemUiModelFactory.create(
          ticket = ticket,
          onGoToOrderDetails = ::goToTicketDetails,
          onShowDeleteConfirmation = ::requestDeleteTicket,
          onManageTicket = ::manageTrip,
          onGoToAddMoreLuggage = ::goToBookAdditionalLuggage,
        ),
      )
    }
  }

  tripItems.postValue(items)
  isRefreshingTrips.set(false)
}
