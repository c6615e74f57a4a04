/*
 * Keeps one saved payment id in SharedPreferences under a fixed key. get throws
 * IllegalStateException until set has stored a value, and again after clearSavedPaymentId removes
 * it.
 */
package reservation.payment

import android.content.SharedPreferences
import cache.ConfigCache

class ReservationPaymentIdStore(val preferences: SharedPreferences) : ConfigCache<Int> {

    companion object {
        private const val SAVED_PAYMENT_ID = "reservation_saved_payment_id"
    }

    override fun hasSavedPaymentId(): Boolean {
        return preferences.contains(SAVED_PAYMENT_ID)
    }

    override fun clearSavedPaymentId() {
        preferences.edit().remove(SAVED_PAYMENT_ID).apply()
    }

    override fun get(): Int {
        if (!hasSavedPaymentId()) {
            throw IllegalStateException("You should give before you get")
        }

        // The 0 default is never returned, because the check above rejects a missing key.
        return preferences.getInt(SAVED_PAYMENT_ID, 0)
    }

    override fun set(paymentId: Int) {
        preferences.edit().putInt(SAVED_PAYMENT_ID, paymentId).apply()
    }
}
