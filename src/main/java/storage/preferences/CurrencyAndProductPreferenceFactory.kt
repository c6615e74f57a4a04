/*
 * Builds one of seven preference objects chosen by a fixed index, each backed by
 * SharedPreferences. get() switches on index and pulls SharedPreferences and a serializer from the
 * two injected providers. It passes them, with a storage key and an element class, to the chosen
 * constructor. Every call to get() calls the providers again and constructs a new object, so index
 * is the only value that decides what comes back.
 */
package storage.preferences

import android.content.SharedPreferences
import app.payment3.ExpirationDateFormatter
import app.product.CountryProductTypeMessagesPreference
import app.product.ProductTypeSource
import currency.locale.AutoSuggestedCurrencyPreference
import currency.locale.FallbackCurrencyPreference
import currency.locale.SelectedCurrencyPreference
import de.braberio.storage.entity.configuration.LocalCurrency
import de.braberio.storage.entity.configuration.LocalProductType
import de.braberio.storage.entity.payment.LocalPaymentMethod
import inject.DependencyProvider
import di.provider.Provider2
import preferences.ObjectListPreference
import serialization.Serializer as MapSerializer
import serialization.Serializer

class CurrencyAndProductPreferenceFactory(
    private val module: ExpirationDateFormatter,
    private val sharedPreferencesProvider: DependencyProvider,
    private val serializerProvider: DependencyProvider,
    private val index: Int
) : Provider2 {

    override fun get(): Any {
        // Indices 0 to 5 map to fixed cases; any other value, such as 6 or -1, falls to the else
        // branch and yields ProductTypeSource.
        return when (index) {
            // Indices 0, 2, 3 and 5 all use LocalCurrency as the element class but each has its
            // own key, so they never share a stored entry.
            0 -> AutoSuggestedCurrencyPreference(
                sharedPreferencesProvider.get() as SharedPreferences,
                "auto_suggested_icu_currency_key",
                serializerProvider.get() as Serializer,
                LocalCurrency::class.java
            )
            // The serializer is cast to the type each constructor needs: Serializer, MapSerializer
            // or Serializer. A mismatch throws ClassCastException.
            1 -> CountryProductTypeMessagesPreference(
                sharedPreferencesProvider.get() as SharedPreferences,
                "country_product_type_messages_mapping",
                serializerProvider.get() as MapSerializer,
                String::class.java
            )
            2 -> FallbackCurrencyPreference(
                sharedPreferencesProvider.get() as SharedPreferences,
                "fallback_icu_currency_key",
                serializerProvider.get() as Serializer,
                LocalCurrency::class.java
            )
            // Indices 3 and 4 build the same ObjectListPreference type and differ only in key and
            // element class, LocalCurrency versus LocalPaymentMethod.
            3 -> ObjectListPreference(
                sharedPreferencesProvider.get() as SharedPreferences,
                "icu_currencies_key_list",
                serializerProvider.get() as Serializer,
                LocalCurrency::class.java
            )
            4 -> ObjectListPreference(
                sharedPreferencesProvider.get() as SharedPreferences,
                "local_payment_methods_list_key",
                serializerProvider.get() as Serializer,
                LocalPaymentMethod::class.java
            )
            5 -> SelectedCurrencyPreference(
                sharedPreferencesProvider.get() as SharedPreferences,
                "selected_icu_currency_key",
                serializerProvider.get() as Serializer,
                LocalCurrency::class.java
            )
            else -> ProductTypeSource(
                sharedPreferencesProvider.get() as SharedPreferences,
                "supported_product_types",
                serializerProvider.get() as MapSerializer,
                LocalProductType::class.java
            )
        }
    }
}
