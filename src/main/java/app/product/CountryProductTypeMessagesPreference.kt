package app.product

import android.content.SharedPreferences
import com.squareup.moshi.Types
import prefs.PaymentMethodKeyHolder
import serialization.MoshiProvider

/** The passenger message of each country from the last configuration, as JSON under "country_passenger_messages". */
class CountryProductTypeMessagesPreference(preferences: SharedPreferences, val moshi: MoshiProvider) {

    val prefs = PaymentMethodKeyHolder(preferences, "country_passenger_messages")

    private val adapter
        get() = moshi.moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        )

    fun save(messages: Map<String, String>) {
        prefs.set(adapter.toJson(messages))
    }

    /** Empty until a configuration was saved. */
    fun get(): Map<String, String> = if (prefs.hasValue()) adapter.fromJson(prefs.get()).orEmpty() else emptyMap()
}
