/*
 * Holds the confirmation state and snackbar events, and copies an order reference to the system
 * clipboard. copyToClipboard writes the clip, then starts two independent coroutines on the given
 * scope. One emits Available into availabilityFlow, and the other sends the copied-to-clipboard
 * message through events.
 */
package app.order.confirmation

import android.content.ClipData
import android.content.ClipboardManager
import app.core3.AppContextHolder
import app.dispatch5.TaggedDelegate as SnackbarBroadcast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ConfirmationUiModel(
    val coroutineScope: CoroutineScope,
    val copyTextToClipboard: AppContextHolder,
) {
    val availabilityFlow = MutableStateFlow<RemainingCapacity>(RemainingCapacity.Unavailable)
    /**
     * Read-only view that the screen collects; only this class and its coroutines write
     * availabilityFlow.
     */
    val stateFlow = availabilityFlow.asStateFlow()
    val events = SnackbarBroadcast(17)

    fun copyToClipboard(
        orderReference: String,
    ) {
        (copyTextToClipboard.context.getSystemService("clipboard") as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(orderReference, orderReference))
        // The two launches are not ordered relative to each other.
        coroutineScope.launch {
            EmitAvailableStateCoroutine(
                uiModel = this@ConfirmationUiModel,
                orderReference = orderReference,
            ).invoke()
        }
        coroutineScope.launch {
            CopyToastCoroutine(
                uiModel = this@ConfirmationUiModel,
            ).invoke()
        }
    }
}
