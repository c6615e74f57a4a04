package utils

import android.content.Context
import android.view.accessibility.AccessibilityManager
import app.trip.TripMetadata
import de.braberio.connections.data.rti.entity.ParcelableTripMetadata
import mapping.toParcelable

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

    /** The trip's legs as the real-time screen takes them ([toParcelable]). */
    @JvmStatic
    fun toParcelableTripMetadata(metadata: TripMetadata): ParcelableTripMetadata = metadata.toParcelable()
}
