/*
 * Starts the upcoming-trip rebooking card. It looks up the upcoming trip, loads it into the shared
 * RebookingViewModel, then asks whether rebooking applies. When it does not, it also fills in
 * departure station details, luggage, real-time info and luggage shop items before showing the
 * card. Both branches end with the same three flag updates.
 */
package app.tripdetails

import orderlinks.findLink
import app.postbooking.ScreenType
import app.util.mappers.ModelMappers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RebookingStartCoroutine constructor(
    private val viewModel: RebookingViewModel,
    private val scope: CoroutineScope
) {

    suspend fun run(): Unit {
        val destinationStation = viewModel.getUpcomingTrip.findBookingQrCode()

        // With no upcoming trip, loading stops and the card is hidden; applyTripData is skipped,
        // so order and orderTrip are left as they were.
        if (destinationStation == null) {
            viewModel.isLoading.set(false)
            viewModel.isRebookingVisible.set(false)
            return
        }

        viewModel.upcomingTripPlaceHolderUiModel.isNavigationStationVisible.set(true)

        // Must run before checkCanRebook, because that method reads the lateinit orderTrip that
        // this call assigns.
        viewModel.applyTripData(destinationStation)

        viewModel.checkCanRebook()

        if (viewModel.canRebook.get()) {
            viewModel.upcomingTripPlaceHolderUiModel.isNavigationStationVisible.set(false)
            viewModel.isLoading.set(true)
            viewModel.isRebookingVisible.set(true)
        } else {
            val tripMetadata = viewModel.orderTrip
            val orderId = ModelMappers.resolveLabel(viewModel.order)
            val departureStation = tripMetadata.departureStation
            val stationDetailsUiModel = viewModel.stationLocationUiModel
            stationDetailsUiModel.tripUid = orderId
            stationDetailsUiModel.stationUid = departureStation.uid
            val tripUid = tripMetadata.tripUid
            // Loads station details on the station model's own dispatcher in a separate coroutine;
            // run does not wait for it to finish.
            scope.launch(stationDetailsUiModel.ioDispatcher) {
                stationDetailsUiModel.stationUid?.let { LoadDepartureStationDetails(stationDetailsUiModel, it).load() }
            }
            viewModel.updateLuggageVisibility()
            // Reads orderTrip again because updateLuggageVisibility may have replaced it with a
            // refreshed trip.
            viewModel.tripRtiUiModel.updateRtiVisibility(
                scope,
                viewModel.orderTrip,
                ModelMappers.resolveLabel(viewModel.order)
            )
            val additionalLuggageShopItem =
                viewModel.order.findLink("shop:rebooking")
            val screenType = ScreenType.HOME_SCREEN
            viewModel.postBookingAdditionalLuggageUiModel.loadLuggageItems(
                additionalLuggageShopItem,
                viewModel.orderTrip,
                screenType
            )
            viewModel.upcomingTripPlaceHolderUiModel.isNavigationStationVisible.set(false)
            viewModel.isLoading.set(true)
            viewModel.isRebookingVisible.set(true)
        }
    }
}
