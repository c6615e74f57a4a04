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
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.location4.ActionHolder
import app.location4.StateHolder
import app.location4.StationDetailsViewModel
import app.mappers.assembleOrderTripEntity
import de.braberio.connections.ui.stations.StationDetailActivity
import de.braberio.connections.ui.autocomplete.station.AutoCompleteStationActivity
import app.resource.ids.StringResources
import places.AutoCompleteStation
import theme.FunctionWrapper
import app.stations.detail.AvailableStations
import app.stations.detail.NearbyStationsViewModel
import app.stations.detail.StationsState
import app.stations.detail.Unavailable

/**
 * The nearby stations screen's body inside the scaffold's [innerPaddingContent]: the station search box, the stations
 * found (a tap goes to the station's details through its row model's events), or the message that
 * tells why there are none, whose action asks for the location permission. While loading it shows
 * nothing. A tapped station's details screen is started from the stations screen ([actionHolder]'s). [actionHolder] and [stateHolder] carry the screen's settings opener, which the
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
    // The station search hands the picked station back under "station", the extra its details screen reads.
    val search = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val fragment = actionHolder.repository.request
        result.data?.let { fragment.startActivity(Intent(fragment.requireContext(), StationDetailActivity::class.java).putExtras(it)) }
    }
    Column(modifier.fillMaxSize().padding(innerPaddingContent)) {
        // The search box above the list opens the station search, whose picked station opens its details.
        Text(
            stringResource(StringResources.stations_search_box_hint),
            Modifier.fillMaxWidth().clickable {
                val fragment = actionHolder.repository.request
                search.launch(Intent(fragment.requireContext(), AutoCompleteStationActivity::class.java))
            }.padding(16.dp),
        )
        when (stationsUiState) {
            is AvailableStations -> LazyColumn(Modifier.fillMaxSize()) {
                items(stationsUiState.stations.filterIsInstance<StationDetailsViewModel>()) { station ->
                    // The row's event carries the tapped station: its details screen opens from the stations screen.
                    LaunchedEffect(station) {
                        val openDetails = FunctionWrapper(1) { picked ->
                            val fragment = actionHolder.repository.request
                            fragment.startActivity(
                                Intent(fragment.requireContext(), StationDetailActivity::class.java)
                                    .putExtra("station", assembleOrderTripEntity(picked as AutoCompleteStation))
                            )
                        }
                        station.events.flow.collect { event -> openDetails(event!!) }
                    }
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
