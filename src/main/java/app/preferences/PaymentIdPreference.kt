package app.preferences

import android.content.SharedPreferences

/**
 * The hash of the payment under way, kept in SharedPreferences under the given key ("payment_id")
 * from the start of a payment until the order succeeds or the cart expires.
 */
class PaymentIdPreference(
    private val sharedPreferences: SharedPreferences,
    private val key: String
) {
    fun hasPaymentId(): Boolean = sharedPreferences.getString(key, null) != null

    fun paymentHash(): String? = sharedPreferences.getString(key, null)

    fun savePaymentHash(paymentHash: String) {
        sharedPreferences.edit().putString(key, paymentHash).apply()
    }

    fun clear() {
        sharedPreferences.edit().remove(key).apply()
    }
}
