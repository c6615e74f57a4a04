/*
 * Carries an airport's IATA code between Android components as a Parcelable.
 */
package model.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableAirport(
    val iataCode: String
) : Parcelable
