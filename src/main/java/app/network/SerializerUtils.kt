/*
 * Moves data between org.json values and payment model classes through each class's
 * ModelObject.Serializer. Single values only get a null check, and lists are walked element by
 * element in order. The paired single-object functions all delegate to deserializeObject and
 * serializeObject.
 */
package app.network

import com.adyen.checkout.core.internal.data.model.ModelObject
import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON helpers for the payment models: each model class has a [ModelObject.Serializer], and these
 * functions apply it to optional objects and lists. A null input gives null.
 */
object SerializerUtils {

    /**
     * The serializer is called only for a non-null object, and any exception it throws propagates
     * to the caller.
     */
    @JvmStatic
    fun <T> deserializeObject(jsonObject: JSONObject?, serializer: ModelObject.Serializer<T>): T? =
        jsonObject?.let { serializer.deserialize(it) }

    /**
     * The same null rule holds in this direction: a null model gives null without the serializer
     * being called.
     */
    @JvmStatic
    fun <T> serializeObject(modelObject: T?, serializer: ModelObject.Serializer<T>): JSONObject? =
        modelObject?.let { serializer.serialize(it) }

    /**
     * This function and every deserializing alias below only delegate to deserializeObject, so
     * they all give the same results.
     */
    @JvmStatic
    fun <T> deserializeModel(jsonObject: JSONObject?, serializer: ModelObject.Serializer<T>): T? =
        deserializeObject(jsonObject, serializer)

    /**
     * Likewise, this function and each serializing alias below only delegate to serializeObject.
     */
    @JvmStatic
    fun <T> serializeModel(modelObject: T?, serializer: ModelObject.Serializer<T>): JSONObject? =
        serializeObject(modelObject, serializer)

    @JvmStatic
    fun <T> deserializeOpt(jsonObject: JSONObject?, serializer: ModelObject.Serializer<T>): T? =
        deserializeObject(jsonObject, serializer)

    @JvmStatic
    fun <T> serializeOpt(modelObject: T?, serializer: ModelObject.Serializer<T>): JSONObject? =
        serializeObject(modelObject, serializer)

    @JvmStatic
    fun <T> deserializeOrNull(jsonObject: JSONObject?, serializer: ModelObject.Serializer<T>): T? =
        deserializeObject(jsonObject, serializer)

    @JvmStatic
    fun <T> serializeOrNull(modelObject: T?, serializer: ModelObject.Serializer<T>): JSONObject? =
        serializeObject(modelObject, serializer)

    @JvmStatic
    fun <T> decodeJson(jsonObject: JSONObject?, serializer: ModelObject.Serializer<T>): T? =
        deserializeObject(jsonObject, serializer)

    @JvmStatic
    fun <T> encodeJson(modelObject: T?, serializer: ModelObject.Serializer<T>): JSONObject? =
        serializeObject(modelObject, serializer)

    /** Each element of the array through the serializer, in order. */
    @JvmStatic
    fun <T> deserializeList(jsonArray: JSONArray?, serializer: ModelObject.Serializer<T>): List<T>? {
        // A null array gives null, not an empty list, so an absent field stays distinguishable
        // from an empty one.
        if (jsonArray == null) return null
        val list = ArrayList<T>(jsonArray.length())
        for (i in 0 until jsonArray.length()) {
            // optJSONObject gives null for elements that are not objects, so those are skipped:
            // [{...}, 5, {...}] yields two models.
            jsonArray.optJSONObject(i)?.let { list.add(serializer.deserialize(it)) }
        }
        return list
    }

    @JvmStatic
    fun <T> serializeList(list: List<T>?, serializer: ModelObject.Serializer<T>): JSONArray? {
        if (list == null) return null
        val jsonArray = JSONArray()
        // Every item goes through the serializer in list order, and none is skipped here.
        for (item in list) jsonArray.put(serializer.serialize(item))
        return jsonArray
    }
}
