package ui

import about.AboutViewModel
import about.LibraryUiModel
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.core.misc.TripBindingBase
import app.location4.StationDetailsViewModel

/** Item content of the library list; clicks are reported to the view model. */
fun libraryItemContent(
    libraries: List<LibraryUiModel>,
    viewModel: AboutViewModel,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val libraryUiModel = libraries[index]
    TripBindingBase.bind(libraryUiModel, null, { viewModel.openUrl(it) })
}

/** Item content that renders each station with [content]. */
internal fun stationItemContent(
    stations: ArrayList<StationDetailsViewModel>,
    content: @Composable (StationDetailsViewModel) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val stationDetailsViewModel = stations[index]
    content(stationDetailsViewModel)
}
