/*
 * Fetches the order's rebooking link and posts GoToManageTrip; a null link posts nothing.
 */
package app.tickets

import app.event.ConsumableEvent

internal suspend fun TripsViewModel.loadRebookingUrlJob(orderNumber: String) {
  val url = getRebookingUrl.fetchRebookingLink(orderNumber)
  if (url != null) {
    actionLive.postValue(ConsumableEvent(GoToManageTrip(url)))
  }
}
