package utils

import android.content.Context
import android.view.accessibility.AccessibilityManager
import app.trip.TripMetadata
import de.braberio.connections.data.rti.entity.ParcelableTripLegMetadata
import de.braberio.connections.data.rti.entity.ParcelableTripMetadata

/**
 * Screen helpers: whether accessibility is on, so that a screen
 * announces its title; a trip's legs as the real-time screen takes them.
 */
object FileUtils {

    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return manager != null && manager.isEnabled
    }

    /** Each leg keeps its ride and both station uuids, in the trip's order. */
    @JvmStatic
    fun toParcelableTripMetadata(metadata: TripMetadata): ParcelableTripMetadata =
        ParcelableTripMetadata(
            metadata.legs.map { ParcelableTripLegMetadata(it.rideUuid, it.fromStationUuid, it.toStationUuid) }
        )
}
