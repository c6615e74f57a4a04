package app.mytickets.find

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import components.AppSnackbar

/**
 * One shared lambda, so every screen using snackbarHost gets the same host instance.
 */
internal object SectionContent {

    /**
     * Snackbar host that shows each snackbar as an [AppSnackbar].
     */
    val snackbarHost: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(it) { data ->
            AppSnackbar(data)
        }
    }
}
