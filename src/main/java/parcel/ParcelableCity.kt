/*
 * A city record that @Parcelize writes to a Parcel. The subdivision code and time zone offset may
 * be null.
 */
package parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.geo2.ParcelableLocation

@Parcelize
data class ParcelableCity(
    val id: Long,
    val uid: String,
    val name: String,
    val slug: String,
    val countryCode: String,
    val subdivisionCode: String?,
    val timeZoneOffsetInSeconds: Int?,
    val location: ParcelableLocation
) : Parcelable
