package app.paymentprefs

import android.content.SharedPreferences
import app.settings.ConfigValue

/**
 * The local id of the saved payment (card or PayPal) last chosen: a long kept in [preferences]
 * under [key] ("selected_recent_payment_id"); [mask] is the storage kind the preference factory
 * passes (1, a long).
 */
class SelectedRecentPaymentPreference(
    preferences: SharedPreferences,
    key: String,
    mask: Int,
) : ConfigValue(preferences, key, mask)
