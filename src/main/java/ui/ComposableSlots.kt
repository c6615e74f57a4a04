package ui

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.payments.FlagBase

/** Shows a snackbar in the app's own style. */
val appSnackbar: @Composable (SnackbarData) -> Unit = { data ->
    FlagBase.Snackbar(data)
}

/** Snackbar host slot that renders every snackbar with [appSnackbar]. */
val appSnackbarHost: @Composable (SnackbarHostState) -> Unit = {
    SnackbarHost(it, snackbar = appSnackbar)
}
