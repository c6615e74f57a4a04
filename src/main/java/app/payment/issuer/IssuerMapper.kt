package app.payment.issuer

import android.content.SharedPreferences

/** The key ("provider:method") of the payment method the user chose last. */
class IssuerMapper(private val preferences: SharedPreferences) {
    private val key = "selected_payment"

    fun hasKey(): Boolean = preferences.contains(key)

    fun get(): String = preferences.getString(key, null)!!

    fun set(methodKey: String) {
        preferences.edit().putString(key, methodKey).apply()
    }
}
