/*
 * Parcelable country name and code, with parceling generated by kotlinx parcelize.
 */
package model.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableCountry(val name: String, val code: String) : Parcelable
