package snackbar

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.dispatch5.TaggedDelegate
import app.message.MessageEnvelope
import app.message.MessageWithCta
import app.message.MessageWithoutCta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows each message of [messageSource] (a kind 17 event channel) in the scaffold's snackbar for
 * as long as this stays in composition; tapping a message's action calls [onActionPerformed]
 * (the location screens open the app's settings there). A newer message replaces one on show.
 */
@Composable
fun showLocationSettingsSnackbar(
    scaffoldState: ScaffoldState,
    messageSource: TaggedDelegate,
    snackbarDuration: SnackbarDuration,
    onActionPerformed: () -> Unit,
) {
    val context = LocalContext.current
    LaunchedEffect(messageSource, scaffoldState) {
        @Suppress("UNCHECKED_CAST")
        (messageSource.second as Flow<MessageEnvelope>).collectLatest { message ->
            val host = scaffoldState.snackbarHostState
            when (message) {
                is MessageWithoutCta<*> ->
                    host.showSnackbar(context.getString(message.message.resId), null, snackbarDuration)
                is MessageWithCta<*> -> {
                    val result = host.showSnackbar(
                        context.getString(message.message.resId),
                        context.getString(message.cta.resId),
                        snackbarDuration,
                    )
                    if (result == SnackbarResult.ActionPerformed) onActionPerformed()
                }
            }
        }
    }
}
