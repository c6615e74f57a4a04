package orders.checklist

import analytics3.ParcelableOrder
import analytics3.ParcelableOrderTrip
import kotlinx.coroutines.CoroutineScope

/** The launch block that loads the rows of one order trip's checklist, with the loading flag up meanwhile. */
class ChecklistLoadJob(
    private val viewModel: ChecklistViewModel,
    private val order: ParcelableOrder,
    private val orderTrip: ParcelableOrderTrip,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.order = order
        viewModel.orderTrip = orderTrip
        viewModel.loading.value = true
        try {
            viewModel.loadChecklistItems()
        } finally {
            viewModel.loading.value = false
        }
    }
}
