/*
 * Sends a snackbar message with no action, using the copied-to-clipboard string, through the UI
 * model's events.
 */
package app.order.confirmation

import app.message.MessageWithoutCta as SnackbarMessage
import app.message.StringResource
import app.resource.ids.StringResources

internal class CopyToastCoroutine(
    private val uiModel: ConfirmationUiModel,
) {
    suspend operator fun invoke() {
        uiModel.events.emitSuspend(
            SnackbarMessage(StringResource(StringResources.copied_to_clipboard))
        )
    }
}
