package app.ticketdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.location4.ActionHolder
import app.location4.StateHolder
import app.location4.StationDetailsViewModel
import app.stations.detail.AvailableStations
import app.stations.detail.NearbyStationsViewModel
import app.stations.detail.StationsState
import app.stations.detail.Unavailable

/**
 * The nearby stations screen's body inside the scaffold's [innerPaddingContent]: the stations
 * found (a tap goes to the station's details through its row model's events), or the message that
 * tells why there are none, whose action asks for the location permission. While loading it shows
 * nothing. [actionHolder] and [stateHolder] carry the screen's settings opener, which the
 * scaffold's snackbar uses.
 */
@Composable
internal fun InnerPaddingContent(
    innerPaddingContent: PaddingValues,
    viewModel: NearbyStationsViewModel,
    actionHolder: ActionHolder,
    stationsUiState: StationsState,
    stateHolder: StateHolder,
    modifier: Modifier,
) {
    Column(modifier.fillMaxSize().padding(innerPaddingContent)) {
        when (stationsUiState) {
            is AvailableStations -> LazyColumn(Modifier.fillMaxSize()) {
                items(stationsUiState.stations.filterIsInstance<StationDetailsViewModel>()) { station ->
                    Column(Modifier.fillMaxWidth().clickable { station.goToStationDetails() }.padding(16.dp)) {
                        Text(station.name)
                        Text(station.distance)
                    }
                }
            }
            is Unavailable -> Column(Modifier.fillMaxWidth().padding(16.dp)) {
                val error = stationsUiState.error
                Text(stringResource(error.title))
                Text(stringResource(error.description))
                error.cta?.let { cta ->
                    Text(
                        stringResource(cta.text),
                        Modifier.clickable { viewModel.locationPermissionHandler.requestPermission() }.padding(top = 16.dp),
                    )
                }
            }
            else -> Unit
        }
    }
}
