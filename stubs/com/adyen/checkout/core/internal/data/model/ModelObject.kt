// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.core.internal.data.model


import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Base of the data holders: JSON through [Serializer], parcelled as its JSON text. */
abstract class ModelObject : Parcelable {
    interface Serializer<T> {
        fun serialize(modelObject: T): JSONObject
        fun deserialize(jsonObject: JSONObject): T
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        @Suppress("UNCHECKED_CAST")
        dest.writeString(ReflectSerializer(javaClass as Class<ModelObject>).serialize(this).toString())
    }

    override fun toString(): String = javaClass.simpleName + ReflectSerializer(javaClass).serialize(this)

    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == javaClass && other.toString() == toString()

    override fun hashCode(): Int = toString().hashCode()
}
