package preferences

import android.content.SharedPreferences
import prefs.PaymentMethodKeyHolder
import serialization.Serializer

/**
 * A list of objects kept in SharedPreferences as one JSON array under [key]: the currency and
 * payment method lists of the configuration, the passenger trips of the reservation. Unset reads
 * as an empty list.
 */
open class ObjectListPreference<T>(
    preferences: SharedPreferences,
    key: String,
    val serializer: Serializer,
    val type: Class<T>,
) {
    /** The stored JSON text. */
    @JvmField
    val storage = PaymentMethodKeyHolder(preferences, key)

    fun isSet(): Boolean = storage.isSet()

    fun get(): List<T> = if (storage.isSet()) serializer.listFromJson(type, storage.get()) else emptyList()

    fun set(value: List<T>) = storage.set(serializer.listToJson(type, value))

    fun clear() = storage.clear()
}
