package app.stations.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.location4.TripContent
import app.theme.AppTheme

/**
 * Compose content of [StationsFragment], chosen by [type]:
 *   0 → the nearby stations content with its [NearbyStationsViewModel]
 *   else → the app theme wrapping the content of type 0
 */
internal class ComposeContentFactory(
    val fragment: StationsFragment,
    val type: Int,
) {
    @Composable
    fun Content() {
        when (type) {
            0 -> {
                // The view model comes from the fragment's factory, kept in the composition's
                // ViewModelStoreOwner.
                val viewModel = viewModel<NearbyStationsViewModel>(factory = fragment.viewModelFactory)
                val dependencies = fragment.nearbyStationsComposableFactory
                TripContent(
                    viewModel,
                    dependencies.stateHolder,
                    dependencies.actionHolder,
                    { dependencies.source.settings.openAppSettings() },
                    Modifier,
                )
            }

            // Type 1 wraps type 0: the theme is resolved from the build variant.
            else -> AppTheme(fragment.getAppVariant.resolveVariant()) {
                ComposeContentFactory(fragment, 0).Content()
            }
        }
    }
}
