/*
 * Builds the spoken description of a whole leg row by joining, with commas, the leg's position
 * texts, its transport type, an optional carrier text, the four AccessibilityTextProvider texts
 * held on the model, and the amenities text. Each get() first writes startDescription and
 * endDescription back onto the model when the position code is exactly 1 or 4, and then reads
 * them. The model fields are therefore both an output and an input of this method, and their
 * current values depend on whether get() has already run.
 */
package search.tripdetails.stops

import search.R
import androidx.databinding.ObservableField

internal class LegContentDescription(
    private val tripPosition: Int,
    private val model: LegUiModel
) : ObservableField<String>() {

    override fun get(): String {
        // 1 marks the first leg, 4 the last one
        if (tripPosition == 4 || tripPosition == 1) {
            model.startDescription = if (tripPosition == 1) {
                // The first leg formats the start text with the arguments (1, 2), and the last leg
                // with (2, 2).
                model.getStringFromResId.getFormattedString(R.string.accessibility_leg_start, 1, 2)
            } else {
                model.getStringFromResId.getFormattedString(R.string.accessibility_leg_start, 2, 2)
            }
            // The end text takes (2, 2) for the last leg and (1, 2) for the first.
            model.endDescription = if (tripPosition == 4) {
                model.getStringFromResId.getFormattedString(R.string.accessibility_leg_end, 2, 2)
            } else {
                model.getStringFromResId.getFormattedString(R.string.accessibility_leg_end, 1, 2)
            }
        }

        val transportTypeDescription = buildString {
            append(model.getStringFromResId.getStringResource(R.string.accessibility_transport_type))
            append(":")
            // This uses the transport type's raw name property rather than a resolved string
            // resource.
            append(model.transportType.transportationType.name)
        }
        // Every part is followed by a comma, including the last one. A null carrier description is
        // skipped together with its comma.
        return buildString {
            append(model.startDescription).append(",")
                .append(transportTypeDescription).append(",")
                .apply { model.journeyInfo.carrierContentDescription?.run { append(this).append(",") } }
                .append(model.startStationDescription.get()).append(",")
                .append(model.endStationDescription.get()).append(",")
                .append(model.departureTimeDescription.get()).append(",")
                .append(model.arrivalTimeDescription.get()).append(",")
                .append(model.segment.accessibilityText.get()).append(",")
                .append(model.endDescription).append(",")
        }
    }
}
