package app.product

import de.braberio.storage.entity.configuration.LocalProductType
import prefs.PaymentMethodKeyHolder
import serialization.MoshiProvider
import android.content.SharedPreferences
import com.squareup.moshi.Types

/** The product types (adult, child ...) of the last configuration, kept as JSON under "product_types". */
class ProductTypeSource(preferences: SharedPreferences, val moshi: MoshiProvider) {

    val cache = PaymentMethodKeyHolder(preferences, "product_types")

    private val adapter
        get() = moshi.moshi.adapter<Map<String, LocalProductType>>(
            Types.newParameterizedType(Map::class.java, String::class.java, LocalProductType::class.java)
        )

    fun save(productTypes: Map<String, LocalProductType>) {
        cache.set(adapter.toJson(productTypes))
    }

    /** Stored JSON "null" gives a NullPointerException, as a corrupt cache does. */
    fun loadCached(): Map<String, LocalProductType> = adapter.fromJson(cache.get())!!

    fun clearCache() = cache.clear()
}
