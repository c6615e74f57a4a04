package app.order.confirmation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.services.MultiRoleHolder
import tickets.RebookingLinkFetcher

class OrderState(
	val scope: CoroutineScope,
	val getRebookingUrl: RebookingLinkFetcher,
) {
	/**
	 * Must be set before RebookingLoader runs; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var orderUid: String
	val eventChannel = MultiRoleHolder(20)
	val stateFlow = MutableStateFlow(InfoBlockHidden)
	val uiFlow = stateFlow.asStateFlow()

	/** A link in the rebooking card: fetches the order's rebooking link in scope, then goes to it. */
	fun onRebookingLinkClicked() {
		scope.launch { RebookingLoader(this@OrderState)() }
	}
}
