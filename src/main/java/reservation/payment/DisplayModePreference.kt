package reservation.payment

import android.content.SharedPreferences
import prefs.PaymentMethodKeyHolder

/** The key of the passenger form variant (form_type) of the reservation's first passenger. */
class DisplayModePreference(preferences: SharedPreferences, key: String) : PaymentMethodKeyHolder(preferences, key)
