package app.tickets

import androidx.lifecycle.viewModelScope
import app.rebook.RebookingOrderId
import kotlinx.coroutines.launch

internal suspend fun TripsViewModel.fetchAndManageTripJob(
  deleteRequest: RebookingOrderId,
  manageRequest: RebookingOrderId,
) {
  deleteOrder.unsubscribeOrder(deleteRequest.orderNumber)
  // The fetch (FetchOrderJob.kt) is a separate job, so this returns without waiting for it.
  viewModelScope.launch(ioDispatcher) {
    fetchOrderJob(manageRequest.orderNumber, manageRequest.orderDownloadHash)
  }
}
