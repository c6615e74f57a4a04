/*
 * Carries a duration as separate hour and minutes counts for parcelling.
 */
package app.parcel4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class ParcelableDuration(
  val hour: Int,
  val minutes: Int
) : Parcelable
