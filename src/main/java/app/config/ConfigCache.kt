package app.config

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.braberio.storage.entity.payment.LocalPaymentMethod

/**
 * The payment methods offered for the current reservation, kept as JSON under one key until the
 * reservation is cleared.
 */
class ConfigCache(private val preferences: SharedPreferences, moshi: Moshi) {
    private val key = "available_payment_methods"

    private val adapter: JsonAdapter<List<LocalPaymentMethod>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LocalPaymentMethod::class.java))

    /** True once a list is stored. */
    fun isAvailable(): Boolean = preferences.contains(key)

    fun isSupported(): Boolean = isAvailable()

    /** The stored list; throws when none is stored. */
    fun get(): List<LocalPaymentMethod> {
        check(isAvailable()) { "No payment methods stored" }
        return adapter.fromJson(preferences.getString(key, null)!!)!!
    }

    fun set(methods: List<LocalPaymentMethod>) {
        preferences.edit().putString(key, adapter.toJson(methods)).apply()
    }

    fun clear() {
        preferences.edit().remove(key).apply()
    }
}
