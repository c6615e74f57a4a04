/*
 * Reports whether the app holds location permission, and can also require fine location and, from
 * Android Q on, background location.
 */
package app.location

import android.Manifest
import android.content.Context
import android.os.Build
import permission.hasPermission

class LocationPermissionChecker(private val context: Context) {

    private val isAndroidQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun hasLocationPermission(
        checkBackgroundLocation: Boolean = false,
        isFineLocationMandatory: Boolean = false
    ): Boolean {
        val hasFineLocation =
            context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        val hasCoarseLocation =
            context.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)

        // Example: with coarse granted and fine denied, this is true unless
        // isFineLocationMandatory is set, in which case it is false.
        val hasLocation = when {
            isFineLocationMandatory -> hasFineLocation
            else -> hasFineLocation || hasCoarseLocation
        }

        // Background location is a separate runtime permission only from Android Q on
        val missesBackgroundLocation = checkBackgroundLocation && isAndroidQOrLater &&
            !context.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        // Example: with foreground location granted and background denied, and
        // checkBackgroundLocation set, this returns false on Q or later and true below Q.
        return hasLocation && !missesBackgroundLocation
    }
}
