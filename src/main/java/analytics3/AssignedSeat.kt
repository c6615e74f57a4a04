/*
 * Optional seat label and deck number that can travel in an Android Parcel, with hand-written
 * hashCode and toString.
 */
package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

data class AssignedSeat(
    val label: String?,
    val deck: Int?,
) : Parcelable {
    override fun describeContents() = 0

    // The deck goes before the label here, although the constructor takes the label first.
    override fun hashCode(): Int = (deck?.hashCode() ?: 0) * 31 + (label?.hashCode() ?: 0)

    override fun toString() = "AssignedSeat(deck=$deck, label=$label)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 or 1 flag before the deck lets a null deck survive the round trip.
        if (deck == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deck)
        }
        dest.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssignedSeat> = ParcelCreator {
            // Named arguments run in the order written, so deck is read before label, matching
            // writeToParcel.
            AssignedSeat(
                deck = if (it.readInt() == 0) null else it.readInt(),
                label = it.readString(),
            )
        }
    }
}
