/*
 * Order snapshot that travels in an Android Parcel together with its trips, info blocks and
 * attachments. writeToParcel writes four strings, then each list as its size followed by each
 * element's own writeToParcel, and CREATOR reads the same fields back in the same order through
 * the element types' CREATORs. Any change to one side has to be mirrored on the other.
 */
package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

data class ParcelableOrder(
    val orderNumber: String,
    val orderReference: String?,
    val orderDownloadHash: String,
    val orderUid: String,
    val trips: ArrayList<ParcelableOrderTrip>,
    val infoBlocks: ArrayList<ParcelableOrderInfoBlock>,
    val attachments: ArrayList<ParcelableOrderAttachment>,
) : Parcelable {
    /** The country the order's first trip departs from: the origin of its travel requirements. */
    val countryCode: String? get() = trips.firstOrNull()?.departureStation?.country?.code
    /**
     * Like countryCode, this is null when trips is empty or the first trip's departure station
     * yields no country.
     */
    val countryName: String? get() = trips.firstOrNull()?.departureStation?.country?.name

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderNumber)
        dest.writeString(orderReference)
        dest.writeString(orderDownloadHash)
        dest.writeString(orderUid)
        // The size prefix tells the reader how many trip records follow: two trips write 2 and
        // then two trip records, and an empty list writes only 0.
        dest.writeInt(trips.size)
        trips.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(infoBlocks.size)
        infoBlocks.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(attachments.size)
        attachments.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableOrder> = ParcelCreator {
            // The non-null assertions throw if a required string comes back null.
            ParcelableOrder(
                orderNumber = it.readString()!!,
                orderReference = it.readString(),
                orderDownloadHash = it.readString()!!,
                orderUid = it.readString()!!,
                trips = ArrayList<ParcelableOrderTrip>().apply { repeat(it.readInt()) { _ -> add(ParcelableOrderTrip.CREATOR.createFromParcel(it)) } },
                infoBlocks = ArrayList<ParcelableOrderInfoBlock>().apply { repeat(it.readInt()) { _ -> add(ParcelableOrderInfoBlock.CREATOR.createFromParcel(it)) } },
                attachments = ArrayList<ParcelableOrderAttachment>().apply { repeat(it.readInt()) { _ -> add(ParcelableOrderAttachment.CREATOR.createFromParcel(it)) } },
            )
        }
    }
}
