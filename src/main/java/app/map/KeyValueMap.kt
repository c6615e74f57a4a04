package app.map

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

/** A named map of string keys to string values, kept in insertion order. */
data class KeyValueMap(val name: String, val values: LinkedHashMap<String, String>) : Parcelable {

    /** Records [id] under itself; true when it was not recorded yet. */
    fun updateValue(id: String): Boolean = values.put(id, id) == null

    /** A copy of the keys and values as they are now. */
    fun snapshot(): Map<String, String> = LinkedHashMap(values)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(values.size)
        for ((key, value) in values) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<KeyValueMap> = ParcelCreator(13) as Parcelable.Creator<KeyValueMap>
    }
}
