package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

/**
 * The full address: the country preset in the form ([label]), the countries offered
 * ([optionable]) and how the address fields are treated ([measure]). Written in the order that
 * ParcelCreator code 26 reads.
 */
data class FlagParcelWithMeasure(
    val label: String,
    val optionable: List<String>?,
    val measure: FlagParcelBase,
) : PolicyParcelBase() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeStringList(optionable)
        out.writeParcelable(measure, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FlagParcelWithMeasure?> =
            ParcelCreator(26) as Parcelable.Creator<FlagParcelWithMeasure?>
    }
}
