/*
 * Carries a list of card brand strings as a FlagParcelBase. writeToParcel writes the list with
 * writeStringList, and ParcelCreator(24) rebuilds it; as a data class, equality compares the brand
 * lists.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

data class OptionalForCardTypes(val brands: ArrayList<String?>) : FlagParcelBase() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(this.brands)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<OptionalForCardTypes?> = ParcelCreator(24) as Parcelable.Creator<OptionalForCardTypes?>
    }
}
