/*
 * Renders the about screen: AboutActivityContent applies the theme of the resolved variant, and
 * AboutScreenContent shares one remembered scaffold state between SeeAlsoSection and
 * AboutScaffold, whose back callback goes to the activity's back dispatcher.
 */
package about

import aboutscreen.AboutScaffold
import androidx.compose.runtime.Composable
import de.braberio.support.ui.about.AboutActivity
import androidx.compose.material.rememberScaffoldState
import app.theme.AppTheme

@Composable
fun AboutScreenContent(activity: AboutActivity) {
    with(activity) {
        val scaffoldState = rememberScaffoldState()
        scaffoldState.SeeAlsoSection()
        AboutScaffold(scaffoldState, viewModel, null) {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}

/** Wraps the about screen in the theme of the current app variant. */
@Composable
fun AboutActivityContent(activity: AboutActivity) {
    AppTheme(activity.settings.resolveVariant()) {
        AboutScreenContent(activity)
    }
}
