/*
 * Formats a distance given in meters as localized text. The unit is looked up from the provider's
 * stored key, the value is converted, and the unit symbol fills the distance_format string.
 */
package app.distance

import android.content.Context
import app.resource.ids.StringResources

class DistanceFormatter(
    private val context: Context,
    private val getDistanceUnit: DistanceUnitProvider,
) {
    fun formatDistance(value: Float): String {
        val distanceUnit = DistanceUnitLookup.fromKey(getDistanceUnit.distanceUnitKey)
        val formattedValue = distanceUnit.getDistanceFromMeters(value)
        return context.getString(
            StringResources.distance_format,
            formattedValue,
            context.getString(distanceUnit.symbol)
        )
    }
}
