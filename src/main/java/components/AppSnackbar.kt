package components

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

/** The app's snackbar: the message and, if there is one, the action label that takes the action. */
@Composable
fun AppSnackbar(data: SnackbarData) {
    Snackbar(data)
}
