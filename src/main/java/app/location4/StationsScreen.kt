/*
 * Compose UI for the stations feature: a search box, a tappable nearby-station row and an empty or
 * error state. The two screen functions do not navigate directly on a click. The click calls the
 * model, the model emits an event, and collectEvents passes that event to the navigation callback.
 * StationsSearchBox and NearbyStationItem only draw and report clicks. EmptyState draws whatever
 * its message supplies.
 */
package app.location4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.delegate.TripUtils
import app.resource.ids.StringResources
import app.resources.Dimens
import app.resources.Drawables
import app.stations.detail.NearbyStationsMessage
import app.trip.ui.DefaultTextStyle
import components.ButtonWithIcon
import events.collectEvents

val instance = NumberCodecs()

@Composable
internal fun StationsScreen(
    uiModel: RequestCache,
    navigateToStationSearch: () -> Unit,
    modifier: Modifier,
) {
    // Each collected event triggers the search navigation; only the event's arrival matters, not
    // its value.
    uiModel.events.collectEvents {
        navigateToStationSearch()
    }

    // The box reports clicks to the model rather than to navigateToStationSearch, so navigation
    // happens only when the model's event comes back through the collector above.
    StationsSearchBox(
        navigateToStationSearch = uiModel::goToStationsSearch,
        modifier = modifier,
    )
}

/**
 * Draws a heading and a bordered field that looks like a search input but only reports a click; no
 * text can be typed here.
 */
@Composable
internal fun StationsSearchBox(
    navigateToStationSearch: () -> Unit,
    modifier: Modifier,
) {
    // The spacing, border width and corner radius used below all come from this one value, read
    // from the current composition.
    val dimension = DefaultTextStyle.textStyle.current
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = dimension.spacingLarge, vertical = dimension.spacingSmall),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading and the placeholder inside the field below both show
        // stations_search_box_hint.
        Text(
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = dimension.spacingSmall),
            text = stringResource(StringResources.stations_search_box_hint),
            color = TripUtils.getLocalColors().material.c(),
            style = TripUtils.getLocalTheme().title,
        )
        // Clickable bordered search field that opens the station search
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimension.spacingSmall)
                .clickable { navigateToStationSearch() }
                .border(
                    width = dimension.borderWidth,
                    color = TripUtils.getLocalColors().material.e(),
                    shape = RoundedCornerShape(dimension.cornerRadius),
                )
                .minimumInteractiveComponentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The row around this icon is clickable only inside its vertical padding and draws its
            // border within that area. minimumInteractiveComponentSize raises the row to at least
            // the Material minimum touch size. The icon has no content description because the
            // hint text beside it already names the field.
            Icon(
                painter = painterResource(Drawables.ic_search_stations),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = dimension.spacingLarge),
                tint = TripUtils.getLocalColors().material.e(),
            )
            Text(
                text = stringResource(StringResources.stations_search_box_hint),
                modifier = Modifier.padding(end = dimension.spacingLarge),
                color = TripUtils.getLocalColors().material.c(),
                style = TripUtils.getLocalTheme().material.i,
            )
        }
    }
}

/**
 * Uses the same event round trip as StationsScreen, but the emitted GoToStationDetails is passed
 * on, so the destination knows which station to open.
 */
@Composable
internal fun StationDetailsScreen(uiModel: StationDetailsViewModel, navigateToStationDetail: (GoToStationDetails) -> Unit, modifier: Modifier) {
    uiModel.events.collectEvents {
        navigateToStationDetail(it)
    }

    // A new NearbyStation is built on each recomposition from values the model computed once, so
    // the distance is not reformatted here.
    NearbyStationItem(
        onClick = uiModel::goToStationDetails,
        station = NearbyStation(
            name = uiModel.name,
            distance = uiModel.distance,
        ),
        modifier = modifier,
    )
}

/**
 * Draws one full-width item: a pin image, then the name above the distance, then a divider.
 */
@Composable
private fun NearbyStationItem(onClick: () -> Unit, station: NearbyStation, modifier: Modifier) {
    val dimens = DefaultTextStyle.textStyle.current
    // clickable sits on the outer column, so a tap anywhere in the item, divider included, calls
    // onClick.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(TripUtils.getLocalColors().material.i(), RectangleShape),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(Drawables.ic_nearby_pin),
                contentDescription = null,
                modifier =
                    Modifier.padding(
                        start = dimens.spacingExtraLarge,
                        end = dimens.spacingExtraLarge,
                    ),
            )
            // weight(1f) gives the text column all the width left after the pin image, so long
            // names wrap inside it.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(
                            end = dimens.spacingLarge,
                        ),
            ) {
                Text(
                    text = station.name,
                    color = TripUtils.getLocalColors().material.c(),
                    style = TripUtils.getLocalTheme().subtitle,
                )
                // The distance uses the same color call as the search field border at 80% opacity,
                // so it reads lighter than the name.
                Text(
                    text = station.distance,
                    color = TripUtils.getLocalColors().material.e().copy(alpha = 0.8f),
                    style = TripUtils.getLocalTheme().material.l,
                )
            }
        }

        // Bottom divider
        Divider(modifier = Modifier.fillMaxWidth().padding(top = dimens.spacingMedium))
    }
}

/**
 * Renders any NearbyStationsMessage: its icon, title and description, plus a button only when it
 * carries a call to action.
 */
@Composable
internal fun EmptyState(
    error: NearbyStationsMessage,
    requestLocationPermission: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimens = DefaultTextStyle.textStyle.current
    val context = LocalContext.current
    Column(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(TripUtils.getLocalColors().material.i(), RectangleShape)
            .padding(dimens.spacingLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // getDimension returns pixels, so dividing by density gives dp for heightIn. For example,
        // 240 px at density 2.0 caps the image at 120 dp.
        Image(
            painter = painterResource(error.icon),
            null,
            modifier = Modifier
                .padding(top = dimens.spacingLarge)
                .heightIn(
                    max = (context.resources.getDimension(Dimens.empty_logo_max_image_height) /
                        LocalDensity.current.density).dp,
                ),
        )
        Spacer(Modifier.height(dimens.spacingExtraLarge))

        Text(
            text = stringResource(error.title),
            color = TripUtils.getLocalColors().material.c(),
            textAlign = TextAlign.Center,
            style = TripUtils.getLocalTheme().title,
        )

        Spacer(Modifier.height(dimens.spacingSmall))

        Text(
            text = stringResource(error.description),
            color = TripUtils.getLocalColors().material.e(),
            textAlign = TextAlign.Center,
            style = TripUtils.getLocalTheme().material.i,
        )

        // With no cta, neither the spacer nor the button is drawn, so the column ends at the
        // description.
        error.cta?.let { cta ->
            Spacer(Modifier.height(dimens.spacingLarge))

            // Whatever text and icon the cta carries, a press always calls
            // requestLocationPermission.
            ButtonWithIcon(
                text = stringResource(cta.text),
                onClick = { requestLocationPermission() },
                modifier = Modifier.wrapContentWidth(),
                icon = cta.icon,
                color = TripUtils.getLocalColors().material.d(),
            )
        }
    }
}
