package preferences

import app.prefs.CurrencyPreference
import de.braberio.storage.entity.LocalSmsNotificationsData

/**
 * The SMS notification data chosen for the reservation (LocalSmsNotificationsData, stored as
 * JSON in [preference]).
 */
class SmsNotificationsPreference(val preference: CurrencyPreference) {
    fun get(): LocalSmsNotificationsData = preference.get() as LocalSmsNotificationsData
}
