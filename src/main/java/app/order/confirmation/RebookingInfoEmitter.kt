/*
 * Pushes one state into the view model's state flow: RebookingAvailable when an info block exists,
 * otherwise AmenitiesView.
 */
package app.order.confirmation

import app.orders.model.OrderInfoBlock

import kotlinx.coroutines.CoroutineScope

class RebookingInfoEmitter(val viewModel: OrderState, val infoBlock: OrderInfoBlock?) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.stateFlow.emit(if (infoBlock != null) RebookingAvailable(infoBlock) else AmenitiesView)
    }
}
