package app.order.confirmation

import kotlinx.coroutines.CoroutineScope
import tickets.RebookingLinkFetcher

/** Creates the state of one of the manage-booking screen's expandable info blocks (rebooking, invoice). */
class ExpandableInfoBlockUiModelFactory(
    private val getRebookingUrl: RebookingLinkFetcher,
) {
    fun create(scope: CoroutineScope): OrderState = OrderState(scope, getRebookingUrl)
}
