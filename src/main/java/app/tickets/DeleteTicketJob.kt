/*
 * Deletes the trip; on success clears its survey flags and force-refreshes the list, then clears
 * isDeletingOrder either way.
 */
package app.tickets

internal suspend fun TripsViewModel.deleteTicketJob(orderNumber: String, orderUid: String, tripUid: String) {
  val deleted = deleteTrip.deleteOrder(orderUid, tripUid)
  if (deleted) {
    val surveyFlags = stationHandoutSurveyVisitedPreference.forOrder(tripUid)
    if (surveyFlags.isSet()) {
      surveyFlags.clear()
    }
    refreshTrips(forceRefresh = true)
  }
  isDeletingOrder.set(false)
}
