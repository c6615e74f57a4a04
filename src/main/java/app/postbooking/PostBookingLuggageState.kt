package app.postbooking

import androidx.databinding.ObservableBoolean
import app.consent.flow2.ConsentRunner
import app.rebook.RebookingUrl

/**
 * A ticket's additional-luggage row: shown while [visible] (there is a luggage shop link); a tap opens
 * [url] through [scope] and is tracked with [analytics] as coming from [source].
 */
class PostBookingLuggageState(
    val url: RebookingUrl?,
    val scope: (RebookingUrl?) -> Unit,
    val source: ScreenType,
    val analytics: ConsentRunner,
) {
    val visible = ObservableBoolean(url != null)
}
