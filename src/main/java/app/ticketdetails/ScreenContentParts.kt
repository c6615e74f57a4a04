package app.ticketdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.location4.StationDetailsViewModel
import app.resource.ids.StringResources

/**
 * Parts of the nearby stations screen, chosen by [kind]: 8 is the find-a-station header (drawn for the
 * screen's search entry), 9 one station row (a StationDetailsViewModel: its name and distance; a tap
 * asks for the station's details). [capture] is the screen's holder the part was made with.
 */
class ScreenContentParts(
    val kind: Int,
    val capture: Any?,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke(value: Any?) {
        when (kind) {
            8 -> Text(
                stringResource(StringResources.stations_search_box_hint),
                modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            )
            else -> {
                val station = value as StationDetailsViewModel
                Column(
                    modifier.fillMaxWidth()
                        .clickable { station.goToStationDetails() }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                ) {
                    Text(station.name)
                    Text(station.distance)
                }
            }
        }
    }
}
