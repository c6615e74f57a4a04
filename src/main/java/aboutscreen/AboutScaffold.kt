/*
 * Shows the about screen in a Compose scaffold: a top bar whose text button calls onBack, a
 * version line when the view model has a version name, and a lazy list of the libraries. The
 * library list is carried from the view model's LiveData into Compose state by produceState. Each
 * library is then wrapped in a LibraryUiModel whose URL clicks go to viewModel.openUrl, and each
 * row is drawn by libraryItemContent and keyed by what MappingFunction(0) returns for its model.
 */
package aboutscreen

import about.AboutViewModel
import about.LibraryUiModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import app.R
import app.licence.Library
import callbacks.UrlClickListener
import ui.MappingFunction
import ui.libraryItemContent

/**
 * The about screen: a bar with the back action, the app's version and the libraries the view model
 * loads, each opening its links through [AboutViewModel.openUrl].
 */
@Composable
fun AboutScaffold(scaffoldState: ScaffoldState, viewModel: AboutViewModel, modifier: Modifier?, onBack: () -> Unit) {
    // The list follows the view model's live data; it is empty until loadLicenses posts it.
    val libraries by produceState(viewModel.licenses.value.orEmpty(), viewModel) {
        // Each posted list replaces the state, and a null post becomes an empty list, so the state
        // is never null.
        val observer = Observer<List<Library>> { value = it.orEmpty() }
        // observeForever is not bound to a lifecycle, so the observer stays registered until it is
        // removed by hand.
        viewModel.licenses.observeForever(observer)
        // Runs when the composable leaves composition or viewModel changes, so the observer never
        // outlives this screen.
        awaitDispose { viewModel.licenses.removeObserver(observer) }
    }
    // Keyed on libraries, so the ui models are rebuilt only when a new list arrives, not on every
    // recomposition.
    val uiModels = remember(libraries) {
        libraries.map { LibraryUiModel(it, UrlClickListener { url -> viewModel.openUrl(url) }) }
    }
    // Has no key, so one instance serves the screen for as long as it stays in composition.
    val itemKey = remember { MappingFunction(0) }
    // A null modifier falls back to the empty Modifier.
    Scaffold(modifier = modifier ?: Modifier, scaffoldState = scaffoldState) { padding ->
        Column(Modifier.padding(padding)) {
            // The scaffold's padding goes on the Column, so the bar and list start inside the
            // scaffold's content area.
            TopAppBar(
                title = { Text(stringResource(R.string.about_title)) },
                navigationIcon = {
                    TextButton(onClick = onBack) { Text(stringResource(R.string.about_back)) }
                },
            )
            // The version is read on each composition, and a null version leaves out the version
            // line.
            val versionName = viewModel.versionName.get()
            if (versionName != null) {
                Text(stringResource(R.string.about_version, versionName), Modifier.padding(16.dp))
            }
            LazyColumn {
                // The key lambda uses !!, so itemKey must give a non-null key for every model or
                // the list throws.
                items(
                    count = uiModels.size,
                    key = { index -> itemKey(uiModels[index])!! },
                    itemContent = libraryItemContent(uiModels, viewModel),
                )
            }
        }
    }
}
