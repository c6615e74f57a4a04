package app.paymentprefs

import android.content.SharedPreferences
import app.settings.ConfigValue

/**
 * The payment methods to leave out of the offered list: a set of strings kept in [preferences]
 * under [key] ("excluded_payments"); [mask] is the storage kind the preference factory passes
 * (2, a set of strings).
 */
class ExcludedPaymentsPreference(
    preferences: SharedPreferences,
    key: String,
    mask: Int,
) : ConfigValue(preferences, key, mask)
