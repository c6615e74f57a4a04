/*
 * Persists a map from strings to string lists as one JSON string in shared preferences, through a
 * PaymentMethodKeyHolder created with the name country_product_type_mapping. save encodes the map
 * with a Moshi adapter for Map<String, List<String>>, and get decodes the stored string through
 * the same type shape. The untyped set from ConfigCache casts its argument and forwards it to
 * save.
 */
package app.product

import serialization.MoshiProvider
import android.content.SharedPreferences
import storage.ConfigCache
import prefs.PaymentMethodKeyHolder
import com.squareup.moshi.Types as JsonTypes

class ProductTypeMappingStore(
    preferences: SharedPreferences,
    val moshi: MoshiProvider,
) : ConfigCache {

    val prefs = PaymentMethodKeyHolder(
        preferences,
        "country_product_type_mapping",
    )

    override fun hasValue(): Boolean = prefs.hasValue()

    @Suppress("UNCHECKED_CAST")
    override fun get(): Map<String, List<String>> {
        // Reading before anything was saved throws IllegalStateException instead of parsing a
        // missing value.
        check(prefs.hasValue()) { "You should give before you get" }
        val json = prefs.get()
        val listType =
            JsonTypes.newParameterizedType(List::class.java, String::class.java)

        val mapType =
            JsonTypes.newParameterizedType(
                Map::class.java,
                String::class.java,
                listType,
            )

        val adapter = moshi.moshi.adapter<Map<*, *>>(mapType)

        // The adapter is typed Map<*, *>, so the result is cast unchecked; if the stored JSON is
        // the literal null, fromJson returns null and the !! throws NullPointerException.
        return adapter.fromJson(json)!! as Map<String, List<String>>
    }

    fun save(value: Map<String, List<String>>) {
        val listType =
            JsonTypes.newParameterizedType(List::class.java, String::class.java)

        val mapType =
            JsonTypes.newParameterizedType(
                Map::class.java,
                String::class.java,
                listType,
            )

        val adapter = moshi.moshi.adapter<Map<String, List<String>>>(mapType)

        val json = adapter.toJson(value)

        prefs.set(json)
    }

    override fun clear() {
        prefs.clear()
    }

    /**
     * A non-Map value fails the cast with ClassCastException, but key and element types are erased
     * and go unchecked until encoding.
     */
    override fun set(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        save(value as Map<String, List<String>>)
    }
}
