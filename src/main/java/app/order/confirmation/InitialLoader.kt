/*
 * Opens the booking page by emitting ExpandableInfoOpen into the state's flow.
 */
package app.order.confirmation

class InitialLoader(
	private val uiModel: ManageBookingState,
) {
	suspend operator fun invoke() {
		uiModel.stateFlow.emit(ExpandableInfoOpen)
	}
}
