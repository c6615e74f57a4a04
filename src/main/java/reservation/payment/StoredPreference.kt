package reservation.payment

import android.content.SharedPreferences

/**
 * A value of the reservation kept in SharedPreferences under one key: set or not, read, written
 * and removed.
 */
abstract class StoredPreference<T : Any>(
    val preferences: SharedPreferences,
    val key: String,
) {
    fun isSet(): Boolean = preferences.contains(key)

    abstract fun getValue(): T

    fun get(): T = getValue()

    abstract fun setValue(value: T)

    fun clear() {
        preferences.edit().remove(key).apply()
    }
}

/** A flag of the reservation; reads false while unset. */
abstract class BooleanStoredPreference(preferences: SharedPreferences, key: String) :
    StoredPreference<Boolean>(preferences, key) {
    override fun getValue(): Boolean = preferences.getBoolean(key, false)

    override fun setValue(value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}

/** A text of the reservation; reads "" while unset. */
abstract class StringStoredPreference(preferences: SharedPreferences, key: String) :
    StoredPreference<String>(preferences, key) {
    override fun getValue(): String = preferences.getString(key, null) ?: ""

    override fun setValue(value: String) {
        preferences.edit().putString(key, value).apply()
    }
}

/** The reservation contact's e-mail address. */
class SessionPreference(preferences: SharedPreferences, key: String) : StringStoredPreference(preferences, key)

/** The phone number that SMS notifications of the reservation go to. */
class AccountPreference(preferences: SharedPreferences, key: String) : StringStoredPreference(preferences, key)

/** Whether SMS notifications were chosen for the reservation. */
class FeatureFlagPreference(preferences: SharedPreferences, key: String) : BooleanStoredPreference(preferences, key)

/** Whether the terms and conditions were accepted. */
class CachePreference(preferences: SharedPreferences, key: String) : BooleanStoredPreference(preferences, key)

/** Whether the cart-expiry dialog is shown; kept when the reservation is cleared. */
class PersistentPreference(preferences: SharedPreferences, key: String) : BooleanStoredPreference(preferences, key)

/** Whether the payment method is saved for future payments. */
class SecondaryFeatureFlagPreference(preferences: SharedPreferences, key: String) :
    BooleanStoredPreference(preferences, key)

/** Whether the booker confirmed the consent for children travelling on the reservation. */
class BookingRepository(preferences: SharedPreferences, key: String) : BooleanStoredPreference(preferences, key)

/** Whether the traveller confirmed the UK travel (ETA) consent for the reservation. */
class RemainingCapacity(preferences: SharedPreferences, key: String) : BooleanStoredPreference(preferences, key)

/** The e-mail address last used for a booking, offered again on the next one. */
class ServicePreference(preferences: SharedPreferences, key: String) : StringStoredPreference(preferences, key)

/** The phone number entered for the reservation; the SMS recipient when no SMS data is stored. */
class PhoneNumberPreference(preferences: SharedPreferences, key: String) : StringStoredPreference(preferences, key)

/** Whether an order was already checked for being the first; reads false while unset. */
class FirstOrderPreference(preferences: SharedPreferences, key: String) : BooleanStoredPreference(preferences, key)
