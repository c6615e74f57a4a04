package app.adyen

import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent

/**
 * This class is used to post actions to be dispatched later on.
 * @property owner of the operation.
 * @property event that determines the specific action.
 */
internal class DeferredAction(
    private val owner: AdyenSavedCreditCardFragment,
    private val event: Int,
) :
    Runnable {

    override fun run() {
        // Any event other than REQUEST_FOCUS, not only TRACK_SCREEN, tracks the saved credit card
        // screen.
        when (event) {
            REQUEST_FOCUS -> owner.binding.emailInput.requestFocus()
            else -> owner.analytics.applyAll(TypedTrackingEvent(ScreenName.ADYEN_SAVED_CREDIT_SCREEN))
        }
    }

    companion object {
        const val REQUEST_FOCUS: Int = 0
        const val TRACK_SCREEN: Int = 1
    }
}
