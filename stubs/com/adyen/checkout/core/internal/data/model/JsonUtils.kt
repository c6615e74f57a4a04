// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.core.internal.data.model

import org.json.JSONArray

/** Optional string lists in JSON; null stays null. */
object JsonUtils {

    @JvmStatic
    fun parseOptStringList(jsonArray: JSONArray?): List<String>? =
        jsonArray?.let { array -> List(array.length()) { array.getString(it) } }

    @JvmStatic
    fun serializeOptStringList(list: List<String>?): JSONArray? = list?.let { JSONArray(it) }

    /** The same as [serializeOptStringList], under the name app.rti.codec.RtiHelper calls it by. */
    @JvmStatic
    fun toJsonArray(list: List<String>?): JSONArray? = serializeOptStringList(list)
}
