/*
 * Syncs every non-past cached order, then force-refreshes the list; that rebuild runs as its own
 * job, so isLoading may clear before the list is posted.
 */
package app.tickets

import app.orders.model.SyncOrderRequestInfo
import app.ticket2.TripPhase

internal suspend fun TripsViewModel.loadUpcomingTripsJob() {
  isLoading.set(true)
  val orders = getCachedOrders.invoke()
  val tickets = getTickets.groupTickets(orders)
  val futureOrders = tickets
    .filter { it.category != TripPhase.PAST }
    .map { SyncOrderRequestInfo(it.orderNumber, it.orderDownloadHash, it.orderUid) }
    .toSet()

  if (futureOrders.isNotEmpty()) {
    getMultipleOrders.invoke(futureOrders)
  }

  refreshTrips(forceRefresh = true)
  isLoading.set(false)
}
