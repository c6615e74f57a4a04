/*
 * Joins a segment's warnings into one message: null entries are dropped and a blank line goes
 * between the rest, so ["a", null, "b"] becomes "a\n\nb". A tracking event is sent once, at
 * construction, only when that message is not blank.
 */
package search.tripdetails.stops

import app.navigation.SourceScreen as ScreenType
import app.analytics.TrackingEvent
import app.consent.flow2.ConsentRunner as Analytics

class SegmentWarningUiModel(
    warnings: List<String?>,
    val analytics: Analytics
) : ExpandableItemBase() {

    val message: String = warnings.filterNotNull().joinToString(separator = "\n\n")
    val hasMessage: Boolean = message.isNotBlank()

    init {
        // An empty list, a list of only nulls, or a message of only whitespace sends no event.
        if (hasMessage) {
            analytics.track(TrackingEvent(ScreenType.SEARCH_RESULT, 6))
        }
    }
}
