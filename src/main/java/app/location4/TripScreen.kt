/*
 * Connects a NearbyStationsViewModel to a Scaffold-based screen. It calls the view model's
 * onResume on every resume and renders its location permission handler. It shows a long snackbar
 * about location settings that can open app settings. It also collects the view model's UI state
 * with lifecycle awareness and hands it to InnerPaddingContent. One scaffoldState is used by both
 * the snackbar helper and the Scaffold, so snackbars the helper shows appear in this Scaffold's
 * host.
 */
package app.location4

import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.stations.detail.NearbyStationsViewModel
import app.ticketdetails.InnerPaddingContent
import app.theme.AppTheme
import app.helpers.SharedHelpers.Companion.RenderUiModelWithLauncher
import lifecycle.OnResumeEffect
import snackbar.showLocationSettingsSnackbar

@Composable
fun TripContent(
    viewModel: NearbyStationsViewModel,
    stateHolder: StateHolder,
    actionHolder: ActionHolder,
    navigateToAppSettings: () -> Unit,
    modifier: Modifier,
) {
    // The lambda is remembered per view model, so OnResumeEffect keeps the same callback across
    // recompositions and only gets a new one when the view model changes.
    val onResume = remember(viewModel) { { viewModel.onResume() } }
    OnResumeEffect(onResume)

    RenderUiModelWithLauncher(viewModel.locationPermissionHandler)

    val scaffoldState = rememberScaffoldState()
    showLocationSettingsSnackbar(
        scaffoldState,
        viewModel.permissionRequester,
        SnackbarDuration.Long,
        remember(navigateToAppSettings) { { navigateToAppSettings() } },
    )

    // Collection pauses while the lifecycle is below STARTED and resumes afterwards, so state
    // changes made in the background show up on return.
    val stationsUiState =
        viewModel.uiState.collectAsStateWithLifecycle()
    val backgroundColor =
        AppTheme.colorScheme.material.background
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) },
        backgroundColor = backgroundColor,
    ) { innerPaddingContent ->
        InnerPaddingContent(
            innerPaddingContent = innerPaddingContent,
            viewModel = viewModel,
            actionHolder = actionHolder,
            stationsUiState = stationsUiState.value,
            stateHolder = stateHolder,
            modifier = modifier,
        )
    }
}
