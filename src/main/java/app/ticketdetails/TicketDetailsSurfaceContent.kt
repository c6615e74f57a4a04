package app.ticketdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R

/**
 * The ticket details' surface: the passengers and extras card of [viewModel] (each passenger with the
 * product's note line, then the reserved seats). The captures are the screen's holders it was made with.
 */
class TicketDetailsSurfaceContent(
    private val viewModel: TripDetailsViewModel,
    val firstCapture: Any?,
    private val modifier: Modifier,
    val secondCapture: Any?,
    val thirdCapture: Any?,
) {
    @Composable
    operator fun invoke() {
        val passengers by viewModel.passengersAndExtrasCardUiModel.passengerItems.collectAsState()
        val card by viewModel.passengersAndExtrasState.collectAsState()
        Column(modifier.padding(16.dp)) {
            Text(stringResource(R.string.ticket_details_passengers_and_extras_title))
            for (passenger in passengers) {
                Text(passenger.fullName, Modifier.padding(top = 8.dp))
                passenger.note?.let { Text(it) }
            }
            card?.seats?.takeIf { it.isNotEmpty() }?.let { Text(it.joinToString(), Modifier.padding(top = 8.dp)) }
        }
    }
}
