package stationsui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.stations.detail.NearbyStationsMessage
import app.stations.detail.NearbyStationsViewModel

/** The nearby stations screen's actions; kind 1 is the error's call to action: it asks for the location permission. */
class StationsActions(private val viewModel: NearbyStationsViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) viewModel.locationPermissionHandler.requestPermission()
    }
}

/** Why no stations are listed: the message's icon, title and description, and its call to action when it has one. */
@Composable
fun StationsErrorContent(error: NearbyStationsMessage, onRetry: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(error.icon), contentDescription = null)
        Text(stringResource(error.title), Modifier.padding(top = 16.dp), textAlign = TextAlign.Center)
        Text(stringResource(error.description), Modifier.padding(top = 8.dp), textAlign = TextAlign.Center)
        error.cta?.let { cta ->
            Text(stringResource(cta.text), Modifier.padding(top = 16.dp).clickable { onRetry() })
        }
    }
}
