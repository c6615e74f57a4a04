/*
 * Wraps a single label string so it can be parcelled.
 */
package app.parcel4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class ParcelableOperator(
  val label: String
) : Parcelable
