/*
 * A single-instance PolicyParcelBase with no fields that writes only the Int 1; its CREATOR,
 * ParcelCreator(28) cast to this type, sits on the object itself.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

object DefaultInstanceParcel : PolicyParcelBase() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")

    @JvmField
    val CREATOR: Parcelable.Creator<DefaultInstanceParcel?> = ParcelCreator(28) as Parcelable.Creator<DefaultInstanceParcel?>
}
