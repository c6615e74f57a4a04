package ui

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import components.AppSnackbar

/** Shows a snackbar in the app's own style. */
val appSnackbar: @Composable (SnackbarData) -> Unit = { data ->
    AppSnackbar(data)
}

/** Snackbar host slot that renders every snackbar with [appSnackbar]. */
val appSnackbarHost: @Composable (SnackbarHostState) -> Unit = {
    SnackbarHost(it, snackbar = appSnackbar)
}
