package app.parcel4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Instant is stored as UTC epoch seconds, with the zone name kept separately.
 */
@Parcelize
public data class ParcelableDateTime(
  val epochSecond: Long, // UTC timestamp
  val tz: String
) : Parcelable {
  /** The same zone at another instant. */
  fun withEpochSecond(epochSecond: Long): ParcelableDateTime = copy(epochSecond = epochSecond)
}
