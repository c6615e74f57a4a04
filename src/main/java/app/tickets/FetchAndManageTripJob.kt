package app.tickets

import androidx.lifecycle.viewModelScope
import app.rebook.RebookingOrderId
import kotlinx.coroutines.launch

internal suspend fun TripsViewModel.fetchAndManageTripJob(
  deleteRequest: RebookingOrderId,
  manageRequest: RebookingOrderId,
) {
  deleteOrder.unsubscribeOrder(deleteRequest.orderNumber)
  // The fetch is a separate job, so this returns without waiting for it.
  viewModelScope.launch(ioDispatcher) {
    fetchOrderJob(manageRequest.orderNumber, manageRequest.uid)
  }
}
