/*
 * Keeps the supported currencies as one JSON list in preferences. set serializes the whole list
 * and replaces the stored string, get parses it back, and hasValue and clear go straight to the
 * key holder.
 */
package currency.preference

import android.content.SharedPreferences
import de.braberio.storage.entity.configuration.LocalCurrency
import prefs.PaymentMethodKeyHolder
import serialization.Serializer

/** The supported currencies of the last configuration, kept as JSON under "supported_currencies". */
class SupportedCurrenciesPreference(
    preferences: SharedPreferences,
    private val serializer: Serializer,
) : ConfigCache<LocalCurrency> {

    val storage = PaymentMethodKeyHolder(preferences, "supported_currencies")

    override fun hasValue(): Boolean = storage.hasValue()

    /**
     * Parses the full stored list on every call; no copy is kept in memory.
     */
    override fun get(): List<LocalCurrency> = serializer.listFromJson(LocalCurrency::class.java, storage.get())

    override fun set(values: List<LocalCurrency>) {
        storage.set(serializer.listToJson(LocalCurrency::class.java, values))
    }

    override fun clear() = storage.clear()
}
