/*
 * Saves a counter into a parcel as a single int.
 */
package app.support

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

/** A saved counter. */
class CounterState : Parcelable {
    var count: Int = 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the only value written, so the parcel holds exactly one int.
        parcel.writeInt(count)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CounterState> = ParcelCreator(27) as Parcelable.Creator<CounterState>
    }
}
