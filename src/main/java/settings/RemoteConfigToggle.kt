package settings

import android.content.SharedPreferences
import reservation.payment.BooleanStoredPreference

/**
 * Whether Firebase Remote Config may fetch, as the user's consent choice stored it; [holder] keeps
 * the stored preference, which is unset until the user chose.
 */
class RemoteConfigToggle(@JvmField val holder: Holder) {
    class Holder(@JvmField val value: RemoteConfigPreference)
}

/** The stored remote-config consent; reads false while unset. */
class RemoteConfigPreference(preferences: SharedPreferences, key: String) : BooleanStoredPreference(preferences, key)
