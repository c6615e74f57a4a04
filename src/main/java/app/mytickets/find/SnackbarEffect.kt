package app.mytickets.find

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import kotlinx.coroutines.CoroutineScope

/**
 * Shows [message] in a long snackbar of [scaffoldState].
 */
internal fun showLongSnackbar(
    scaffoldState: ScaffoldState,
    message: String,
): suspend CoroutineScope.() -> Unit = {
    scaffoldState.snackbarHostState.showSnackbar(message, null, SnackbarDuration.Long)
}
