/*
 * Loads the order, its trip and the carriers into the view model and emits them as Initialized,
 * with the trip passed through EventMapper.withoutVirtualTrips. It then launches trip processing
 * on the view model's dispatcher. The order must load first because the trip and carrier lookups
 * use its orderUid, and a missing order or trip throws at the !! checks.
 */
package ticketdetails

import androidx.lifecycle.viewModelScope
import app.util3.EventMapper
import kotlinx.coroutines.launch

internal suspend fun ticketDetailsLoader(viewModel: TicketViewModel, orderUid: String, orderTripUid: String) {
  viewModel.order = viewModel.getLocalOrder.load(orderUid)!!
  viewModel.orderTrip = viewModel.getLocalOrderTrip.load(viewModel.order.orderUid, orderTripUid)!!
  viewModel.carriers = viewModel.getLocalCarriers.store.loadCarriers(viewModel.order.orderUid, orderTripUid)
  viewModel.orderTripInfoStore.updateEvents.emit(
    Initialized(
      viewModel.order,
      EventMapper.withoutVirtualTrips(viewModel.orderTrip),
      viewModel.carriers
    )
  )
  viewModel.viewModelScope.launch(viewModel.dispatcher) { viewModel.processTrip() }
}
