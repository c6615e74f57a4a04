/*
 * Holds one search result as a Parcelable and flattens it field by field into an
 * android.os.Parcel. A Parcel is read back strictly in write order, so writeToParcel fixes the
 * layout, and adding, removing or reordering a write shifts every later field. The nested trip
 * details are written inline, and CREATOR is the entry Android uses to rebuild instances.
 */
package app.search.model

import android.os.Parcelable
import android.text.TextUtils
import app.parcel2.ParcelCreator
import transport.type.BrandInfo
import java.math.BigDecimal

data class ParcelableSearchResultItem(
  val uid: String,
  val tripDetails: ParcelableTripDetails,
  val tripRemainingCapacity: CapacityLevel,
  val transferType: String,
  val priceHtmlSmallCents: CharSequence,
  val priceHtml: CharSequence,
  val price: BigDecimal,
  val duration: CharSequence,
  val hasSalesRestriction: Boolean,
  val tripStatusInfoTitle: CharSequence?,
  val tripStatusInfoHint: CharSequence?,
  val tripInfoMessage: CharSequence?,
  val interconnectionMessage: CharSequence,
  val transportationTypes: List<BrandInfo>,
  val brands: List<Parcelable>,
  val status: KindEnum,
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(
    dest: android.os.Parcel,
    flags: Int,
  ) {
    dest.writeString(uid)
    // Written inline without a class name, so whoever reads it must already know the type is
    // ParcelableTripDetails.
    tripDetails.writeToParcel(dest, flags)
    dest.writeString(tripRemainingCapacity.name)
    dest.writeString(transferType)
    // TextUtils.writeToParcel keeps any parcelable styling spans of the CharSequence and also
    // accepts the nullable fields below.
    TextUtils.writeToParcel(priceHtmlSmallCents, dest, flags)
    TextUtils.writeToParcel(priceHtml, dest, flags)
    // BigDecimal goes through Java serialization, which keeps its exact digits and scale.
    dest.writeSerializable(price)
    TextUtils.writeToParcel(duration, dest, flags)
    dest.writeInt(if (hasSalesRestriction) 1 else 0)
    TextUtils.writeToParcel(tripStatusInfoTitle, dest, flags)
    TextUtils.writeToParcel(tripStatusInfoHint, dest, flags)
    TextUtils.writeToParcel(tripInfoMessage, dest, flags)
    TextUtils.writeToParcel(interconnectionMessage, dest, flags)

    transportationTypes.writeListSize(dest).forEach {
      // Only each entry's name is stored here, not the whole object.
      dest.writeString(it.name)
    }
    brands.writeListSize(dest).forEach {
      // writeParcelable records each element's class, so the list may mix Parcelable types.
      dest.writeParcelable(it, flags)
    }
    dest.writeString(status.name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ParcelableSearchResultItem> = ParcelCreator(19) as Parcelable.Creator<ParcelableSearchResultItem>
  }
}
