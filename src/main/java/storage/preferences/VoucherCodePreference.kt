package storage.preferences

import android.content.SharedPreferences

/**
 * The voucher code from a deep link's promo parameter, kept until an order that used it succeeds.
 */
class VoucherCodePreference(
    private val preferences: SharedPreferences,
    private val key: String,
) {
    fun hasValue(): Boolean = preferences.contains(key)

    fun get(): String? = preferences.getString(key, null)

    fun save(value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun clear() {
        preferences.edit().remove(key).apply()
    }
}
