/*
 * Posts a one-shot GoToRti event built from the view model's trip and order reference. Both are
 * lateinit, so updateRtiVisibility must run first or the read throws.
 */
package app.tripdetails

import app.event.ConsumableEvent

class EmitGoToRtiEvent(
    private val viewModel: RtiViewModel
) {
    suspend operator fun invoke() {
        val tripMetaData = viewModel.getTripMetadata.toRouteList(viewModel.trip)
        viewModel.navigationEventSource.postValue(
            ConsumableEvent(
                GoToRti(
                    tripMetaData,
                    viewModel.orderReference
                )
            )
        )
    }
}
