package app.payment2

import android.content.SharedPreferences

/**
 * The saved payment (credit card or PayPal) last used or added, by its local row id. Both
 * repositories are handed the one "selected_recent_payment_id" preference, so both names read it.
 */
class PaymentSettings(preferences: SharedPreferences) {
    val selectedRecentCardId = IdPreference(preferences, "selected_recent_payment_id")
    val selectedPaymentId = selectedRecentCardId

    /** One row id kept under [key]. */
    class IdPreference(val preferences: SharedPreferences, val key: String) {
        fun isSet(): Boolean = preferences.contains(key)

        fun value(): Long = preferences.getLong(key, -1L)

        fun get(): Long = value()

        fun set(id: Long) {
            preferences.edit().putLong(key, id).apply()
        }
    }
}
