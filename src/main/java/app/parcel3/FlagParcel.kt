/*
 * Another field-less FlagParcelBase: its parcel form is just the Int 1, and unparceling goes
 * through ParcelCreator(25) cast to FlagParcel.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

class FlagParcel : FlagParcelBase() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FlagParcel?> = ParcelCreator(25) as Parcelable.Creator<FlagParcel?>
    }
}
