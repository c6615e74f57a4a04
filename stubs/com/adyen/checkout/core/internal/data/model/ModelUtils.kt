// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.core.internal.data.model

import org.json.JSONArray
import org.json.JSONObject

/** Optional nested models and model lists through their [ModelObject.Serializer]; null stays null. */
object ModelUtils {

    @JvmStatic
    fun <T : ModelObject> deserializeOpt(jsonObject: JSONObject?, serializer: ModelObject.Serializer<T>): T? =
        jsonObject?.let { serializer.deserialize(it) }

    @JvmStatic
    fun <T : ModelObject> deserializeOptList(jsonArray: JSONArray?, serializer: ModelObject.Serializer<T>): List<T>? =
        jsonArray?.let { array -> List(array.length()) { serializer.deserialize(array.getJSONObject(it)) } }

    @JvmStatic
    fun <T : ModelObject> serializeOpt(modelObject: T?, serializer: ModelObject.Serializer<T>): JSONObject? =
        modelObject?.let { serializer.serialize(it) }

    @JvmStatic
    fun <T : ModelObject> serializeOptList(list: List<T>?, serializer: ModelObject.Serializer<T>): JSONArray? =
        list?.let { models -> JSONArray().apply { models.forEach { put(serializer.serialize(it)) } } }
}
