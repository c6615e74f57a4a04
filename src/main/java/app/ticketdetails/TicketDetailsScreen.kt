/*
 * Composes the ticket details screen. Station location events from uiModel are forwarded to the
 * navigator. tripDetails and passengerData are collected with lifecycle awareness, so collection
 * pauses while the lifecycle is below started. Both values are passed, with the spacing and the
 * header and extra composables, into TicketDetailsLayout inside a padded full-size Surface.
 */
package app.ticketdetails

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.compose.CollectEvents
import ticketdetails.TicketDetailsNavigator
import app.postbooking.PostBookingConfig
import app.tripdetails.TripDetailsUiModel
import app.ui.theme.LocalSpacing

@Composable
internal fun TicketDetailsScreen(
    uiModel: TripDetailsUiModel,
    navigator: TicketDetailsNavigator,
    detailsUiModel: Amenity,
    managePassengerAndExtrasUiModel: PostBookingConfig,
    modifier: Modifier,
) {
    CollectEvents(
        uiModel.navigateToStationLocation,
        remember(navigator) {
            { station -> navigator.showStationLocation(station) }
        }
    )
    val spacing = LocalSpacing.current
    // The header renders nothing; remember keeps one instance across recompositions.
    val header: @Composable (TripDetailsUiModel) -> Unit = remember { { _ -> } }
    val tripDetails by uiModel.tripDetails.collectAsStateWithLifecycle()
    // No key, so the extra composable is created once when this screen enters composition.
    val extra = remember {
        managePassengerAndExtrasUiModel.create(Modifier.fillMaxWidth())
    }
    val passengerData by uiModel.passengerData.collectAsStateWithLifecycle()
    Surface(
        modifier = modifier
            .padding(start = spacing.medium, top = spacing.medium, end = spacing.medium)
            .fillMaxSize()
    ) {
        TicketDetailsLayout(
            spacing = spacing,
            tripDetails = tripDetails,
            uiModel = uiModel,
            passengerData = passengerData,
            header = header,
            extra = extra
        )
    }
}
