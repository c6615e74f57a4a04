/*
 * A field-less FlagParcelBase: describeContents returns 0, writeToParcel writes only the Int 1,
 * and CREATOR is ParcelCreator(23) cast to this type.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

class ConfirmedFlagParcel : FlagParcelBase() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmedFlagParcel?> = ParcelCreator(23) as Parcelable.Creator<ConfirmedFlagParcel?>
    }
}
