package app.ui.snackbar

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.dispatch5.TaggedDelegate
import app.message.DisposableEffectLauncher

/**
 * Shows the messages that [snackbarBroadcast] (a TaggedDelegate of kind 17) sends in the snackbar of
 * [scaffoldState], each for [snackbarDuration], while this is in the composition.
 */
@Composable
fun ScaffoldSnackbarHost(
    scaffoldState: ScaffoldState,
    snackbarBroadcast: TaggedDelegate,
    snackbarDuration: SnackbarDuration,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    DisposableEffect(
        scaffoldState,
        snackbarBroadcast,
        effect = DisposableEffectLauncher<Nothing>(scope, snackbarBroadcast, scaffoldState, context, snackbarDuration, null),
    )
}

/**
 * As above; a message with an action hands its type to [onActionPerformed] when the action is tapped
 * (the order PDF's retry).
 */
@Composable
fun <T : Enum<T>> ScaffoldSnackbarHost(
    scaffoldState: ScaffoldState,
    snackbarBroadcast: TaggedDelegate,
    snackbarDuration: SnackbarDuration,
    onActionPerformed: (T) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    DisposableEffect(
        scaffoldState,
        snackbarBroadcast,
        effect = DisposableEffectLauncher(scope, snackbarBroadcast, scaffoldState, context, snackbarDuration, onActionPerformed),
    )
}
