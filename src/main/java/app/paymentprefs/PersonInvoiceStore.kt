package app.paymentprefs

import android.content.SharedPreferences

/**
 * Whether the customer wants an invoice for the payment: a boolean kept in [preferences] under
 * [key] ("need_invoice"); [mask] is the storage kind the preference factory passes (0, a boolean).
 */
class PersonInvoiceStore(
    val preferences: SharedPreferences,
    val key: String,
    val mask: Int,
) {
    /** True once a choice is stored. */
    fun isDefined(): Boolean = preferences.contains(key)

    /** The stored choice; false while none is stored. */
    fun isEnabled(): Boolean = preferences.getBoolean(key, false)

    /** Stores the choice (the checkout sets it when the invoice screen returns). */
    fun setNeedInvoice(needInvoice: Boolean) {
        preferences.edit().putBoolean(key, needInvoice).apply()
    }
}
