/*
 * InnerPaddingContent draws one of two screens inside the padding a scaffold passes in, chosen by
 * variant. Variant 0 puts the ticket details content on a background-colored Surface. Any other
 * variant shows a search header and then a body that follows the stations state: a loading
 * indicator, a header over a lazy list of stations, or error content with a retry action. The view
 * model and the three captured values are cast when drawn, so each variant must get arguments of
 * the types its branch casts to.
 */
package app.ticketdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import lists.ListContents
import loading.LoadingIndicator
import resources.R
import app.stations.detail.StationsState
import app.stations.detail.NearbyStationsViewModel as StationsViewModel
import app.stations.detail.AvailableStations
import app.stations.detail.Loading
import app.stations.detail.Unavailable
import stationsui.StationsActions
import stationsui.StationsErrorContent
import app.theme.AppTheme
import theme.LocalSpacing

/**
 * Scaffold content that receives the scaffold's inner padding.
 * [variant] 0 draws the ticket details surface, any other value the nearby stations list.
 */
class InnerPaddingContent(
    val modifier: Modifier,
    val viewModel: ViewModel,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val variant: Int
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        when (variant) {
            0 -> {
                val colors = AppTheme.colors
                // The padding is applied first, so the background and the scroll area stay inside
                // the scaffold insets. The interop connection lets this Compose content share
                // nested scroll deltas with an enclosing View-based scrolling parent.
                Surface(
                    modifier = modifier
                        .padding(innerPadding)
                        .nestedScroll(rememberNestedScrollInteropConnection())
                        .fillMaxSize(),
                    color = colors.palette.background
                ) {
                    // The content object is built and invoked right away on every recomposition.
                    // The stations branch instead remembers its parts.
                    TicketDetailsSurfaceContent(
                        viewModel as TripDetailsViewModel,
                        firstCapture,
                        modifier,
                        secondCapture,
                        thirdCapture
                    )()
                }
            }

            else -> {
                val stationsViewModel = viewModel as StationsViewModel
                Column(modifier = modifier.fillMaxSize().padding(innerPadding)) {
                    // remember has no keys here, so the header built on first composition is kept,
                    // and a later change to firstCapture is not picked up while this branch stays
                    // composed.
                    val searchHeader = remember { ScreenContentParts(8, firstCapture, Modifier) }
                    searchHeader(stationsViewModel.searchQuery)

                    // Reading value subscribes this Column to the State, so any change of stations
                    // state recomposes the branch.
                    @Suppress("UNCHECKED_CAST")
                    when (val state = (secondCapture as State<StationsState>).value) {
                        // Loading is matched by equality. The other two cases are type checks that
                        // give access to their payload.
                        Loading -> LoadingIndicator()

                        is AvailableStations -> {
                            val stations = state.stations
                            val stationRow = remember { ScreenContentParts(9, thirdCapture, Modifier) }
                            val spacing = LocalSpacing.current
                            Text(
                                text = stringResource(R.string.stations_nearby_stations_header),
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .padding(horizontal = spacing.screenPadding, vertical = spacing.itemSpacing),
                                color = AppTheme.colors.palette.textSecondary,
                                style = AppTheme.typography.material.subtitle1
                            )
                            // Keyed on stations, so a new stations list rebuilds the list content
                            // while the remembered row builder is reused.
                            val listContent = remember(stations) { ListContents(29, stations, stationRow) }
                            LazyColumn(modifier = Modifier.fillMaxSize(), content = listContent)
                        }

                        is Unavailable -> {
                            val error = state.error
                            // Keyed on the view model, so the retry action is rebuilt only when a
                            // different view model arrives.
                            val onRetry = remember(stationsViewModel) { StationsActions(stationsViewModel, 1) }
                            StationsErrorContent(error, onRetry)
                        }
                    }
                }
            }
        }
    }
}
