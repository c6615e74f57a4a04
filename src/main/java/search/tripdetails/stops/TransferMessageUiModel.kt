/*
 * Holds a transfer row's message, station and duration. Its accessibility text is built on each
 * call as the message, a space, the station name, a space, and the transfer text formatted with
 * the duration.
 */
package search.tripdetails.stops

import search.R
import theme.StringResolver

class TransferMessageUiModel(
    val transferMessage: CharSequence,
    val stationName: String,
    val duration: CharSequence,
    val getStringFromResId: StringResolver
) : ExpandableItemBase() {
    val accessibilityText: () -> String = {
        buildString {
            append(transferMessage).append(" ").append(stationName).append(" ")
            append(getStringFromResId.getFormattedString(R.string.accessibility_transfer_leg, duration))
        }
    }
}
