// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.core.internal.data.model


import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/** Reads back what [ModelObject.writeToParcel] wrote. */
class ModelCreator<T : ModelObject>(private val type: Class<T>) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T =
        ReflectSerializer(type).deserialize(JSONObject(source.readString() ?: "{}"))

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}
