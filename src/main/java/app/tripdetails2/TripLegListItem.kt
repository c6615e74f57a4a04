/*
 * A ticket details list item for one trip leg uuid, holding a click handler built around itself.
 */
package app.tripdetails2

import app.factory.AccessibilityTextFlow
import theme.StringResolver

class TripLegListItem(
    val tripLegUuid: String,
    val getStringFromResId: StringResolver
) : TicketDetailsItem() {

    val clickHandler = AccessibilityTextFlow(12, this)
}
