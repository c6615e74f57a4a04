package app.order.confirmation

import app.core3.AppContextHolder
import kotlinx.coroutines.CoroutineScope

/** Creates the booking number's state, which copies the order reference to the clipboard. */
class BookingNumberUiModelFactory(
    private val copyTextToClipboard: AppContextHolder,
) {
    fun create(scope: CoroutineScope): ConfirmationUiModel = ConfirmationUiModel(scope, copyTextToClipboard)
}
