package app.search.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Contains information about whether to add or remove a trip to the cart
 */
@Parcelize
data class ParcelableTripDetailsCartAction(
  val isAdd: Boolean,
  val tripUid: String,
) : Parcelable
