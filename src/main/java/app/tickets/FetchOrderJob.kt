/*
 * Fetches one order and force-refreshes the list on success or on a 410 error; other errors leave
 * the list unchanged.
 */
package app.tickets

import app.orders.model.TripError
import app.orders.model.TripOrderSuccess

internal suspend fun TripsViewModel.fetchOrderJob(orderNumber: String, orderUid: String) {
  val response = getOrder.fetchOrder(orderNumber, orderUid, true, true, false)
  when (response) {
    is TripOrderSuccess -> refreshTrips(forceRefresh = true)
    is TripError -> {
      // HTTP 410 Gone
      if (response.code == 410) {
        refreshTrips(forceRefresh = true)
      }
    }
  }
  // Cleared whatever the response was.
  isItemActive.set(false)
}
