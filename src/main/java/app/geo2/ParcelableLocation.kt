/*
 * Parcelable latitude and longitude pair for passing through Android Bundles.
 */
package app.geo2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableLocation(
    val lat: Double,
    val lng: Double
) : Parcelable
