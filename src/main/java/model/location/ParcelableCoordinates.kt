/*
 * Parcelable latitude and longitude pair for passing a location between components.
 */
package model.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableCoordinates(
    val latitude: Double,
    val longitude: Double
) : Parcelable
