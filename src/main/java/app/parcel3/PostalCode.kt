/*
 * A PolicyParcelBase wrapping one address-field policy. Its parcel form is that nested Parcelable,
 * written with writeParcelable and read back by ParcelCreator(29); equality follows the wrapped
 * policy.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

data class PostalCode(val addressFieldPolicy: FlagParcelBase) : PolicyParcelBase() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(this.addressFieldPolicy, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PostalCode?> = ParcelCreator(29) as Parcelable.Creator<PostalCode?>
    }
}
