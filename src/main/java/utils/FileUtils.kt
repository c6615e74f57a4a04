package utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.accessibility.AccessibilityManager
import app.trip.TripMetadata
import de.braberio.connections.data.rti.entity.ParcelableTripMetadata
import mapping.toParcelable

/**
 * Screen helpers: whether accessibility is on, so that a screen
 * announces its title; whether the device is online; a trip's legs as the real-time screen takes them.
 */
object FileUtils {

    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return manager != null && manager.isEnabled
    }

    /** Whether the device has a network that reaches the internet; no connectivity service reads as none. */
    @JvmStatic
    fun hasConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The trip's legs as the real-time screen takes them ([toParcelable]). */
    @JvmStatic
    fun toParcelableTripMetadata(metadata: TripMetadata): ParcelableTripMetadata = metadata.toParcelable()
}
