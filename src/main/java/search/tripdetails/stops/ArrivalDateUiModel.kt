/*
 * Holds an arrival-date row label, and builds its accessibility text on each call as the label
 * followed by a comma, a space and the tap-to-close text.
 */
package search.tripdetails.stops

import search.R
import theme.StringResolver

class ArrivalDateUiModel(
    val label: String,
    val getStringFromResId: StringResolver
) : ExpandableItemBase() {
    val accessibilityText: () -> String = { "$label, ${getStringFromResId.getStringResource(R.string.common_tap_to_close)}" }
}
