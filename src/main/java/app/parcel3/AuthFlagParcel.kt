/*
 * A field-less PolicyParcelBase whose writeToParcel writes only the Int 1, while CREATOR is
 * ParcelCreator(27) cast to this type.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

class AuthFlagParcel : PolicyParcelBase() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AuthFlagParcel?> = ParcelCreator(27) as Parcelable.Creator<AuthFlagParcel?>
    }
}
