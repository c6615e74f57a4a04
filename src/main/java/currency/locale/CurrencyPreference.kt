package currency.locale

import android.content.SharedPreferences
import de.braberio.storage.entity.configuration.LocalCurrency
import prefs.PaymentMethodKeyHolder
import serialization.Serializer

/** One currency kept as JSON under [key]. */
open class CurrencyPreference(
    preferences: SharedPreferences,
    private val serializer: Serializer,
    key: String,
) {
    val storage = PaymentMethodKeyHolder(preferences, key)

    /** Throws when nothing is stored; callers check storage.hasValue() first. */
    fun get(): LocalCurrency = serializer.deserialize(LocalCurrency::class.java, storage.get())

    fun set(currency: LocalCurrency) {
        storage.set(serializer.serialize(LocalCurrency::class.java, currency))
    }

    fun clear() = storage.clear()
}

/** The currency the user picked in the settings. */
class SelectedCurrencyPreference(preferences: SharedPreferences, serializer: Serializer) :
    CurrencyPreference(preferences, serializer, "user_selected_currency")

/** The supported currency of the user's country. */
class AutoSuggestedCurrencyPreference(preferences: SharedPreferences, serializer: Serializer) :
    CurrencyPreference(preferences, serializer, "auto_suggested_currency")

/** The configuration's default currency. */
class FallbackCurrencyPreference(preferences: SharedPreferences, serializer: Serializer) :
    CurrencyPreference(preferences, serializer, "fallback_currency")
