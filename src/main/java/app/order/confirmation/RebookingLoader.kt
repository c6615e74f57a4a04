/*
 * Fetches the order's rebooking link and emits GoToRebooking only when it is non-null.
 */
package app.order.confirmation

class RebookingLoader(private val orderState: OrderState) {
	suspend operator fun invoke() {
		val url = orderState.getRebookingUrl.fetchRebookingLink(orderState.orderUid)
		if (url != null) {
			orderState.eventChannel.emitValue(GoToRebooking(url))
		}
	}
}
