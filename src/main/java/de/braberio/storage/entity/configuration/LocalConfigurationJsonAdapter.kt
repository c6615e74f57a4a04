/*
 * Maps the configuration JSON object onto LocalConfiguration, whose five properties are a currency
 * list, a default currency string and three string-keyed maps. Each field gets its own adapter
 * from Moshi once, at construction. fromJson routes every recognised key to the matching adapter,
 * which in turn reads nested objects such as each LocalCurrency or LocalProductType. The result is
 * built only after all five keys were seen. toJson writes the five keys in declaration order
 * through the same adapters, so a value that is read and written again keeps its content but not
 * the key order of its input.
 */
package de.braberio.storage.entity.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** ADAPTER for [LocalConfiguration] */
class LocalConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalConfiguration?>() {
    /**
     * The position of each name sets the index that selectName returns, and the when in fromJson
     * relies on it: for example, index 3 is country_passenger_rules.
     */
    private val options =
        JsonReader.Options.of(
            "currencies",
            "default_currency",
            "product_types",
            "country_passenger_rules",
            "country_passenger_messages",
        )

    /**
     * Reading each element is left to the adapter Moshi holds for LocalCurrency, so this class
     * never parses currency fields itself.
     */
    private val listOfCurrencyAdapter: JsonAdapter<List<LocalCurrency>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LocalCurrency::class.java,
            ),
            emptySet(),
            "currencies",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "defaultCurrency")

    private val mapOfLocalProductTypeAdapter: JsonAdapter<Map<String, LocalProductType>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                LocalProductType::class.java,
            ),
            emptySet(),
            "productTypes",
        )

    /**
     * Builds a two-level type, a map whose values are lists of strings, such as {"X":["a","b"]}.
     */
    private val mapOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "countryPassengerRules",
        )

    private val countryMapAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "countryPassengerMessages",
        )

    override fun fromJson(reader: JsonReader): LocalConfiguration? {
        reader.beginObject()

        var currenciesData: List<LocalCurrency>? = null
        var defaultCurrencyData: String? = null
        var localProductTypesData: Map<String, LocalProductType>? = null
        var countryRulesData: Map<String, List<String>>? = null
        var countryMessagesData: Map<String, String>? = null

        // Loops until the object's closing brace. Unknown keys are skipped, a JSON null for a
        // known key throws at once through unexpectedNull, and a repeated key keeps the last value
        // read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    currenciesData =
                        listOfCurrencyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("currencies", "currencies", reader)

                1 ->
                    defaultCurrencyData =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("defaultCurrency", "default_currency", reader)

                2 ->
                    localProductTypesData =
                        mapOfLocalProductTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("productTypes", "product_types", reader)

                3 ->
                    countryRulesData =
                        mapOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("countryPassengerRules", "country_passenger_rules", reader)

                4 ->
                    countryMessagesData =
                        countryMapAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("countryPassengerMessages", "country_passenger_messages", reader)
            }
        }

        reader.endObject()

        // Any of the five keys missing from the input throws here through missingProperty. An
        // object lacking default_currency fails even if the other four parsed, and no partial
        // configuration is returned.
        return LocalConfiguration(
            currenciesData ?: throw Util.missingProperty("currencies", "currencies", reader),
            defaultCurrencyData ?: throw Util.missingProperty("defaultCurrency", "default_currency", reader),
            localProductTypesData ?: throw Util.missingProperty("productTypes", "product_types", reader),
            countryRulesData ?: throw Util.missingProperty("countryPassengerRules", "country_passenger_rules", reader),
            countryMessagesData ?: throw Util.missingProperty("countryPassengerMessages", "country_passenger_messages", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LocalConfiguration?,
    ) {
        // A null configuration is rejected rather than written as JSON null. Callers that need
        // null output must wrap the adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("currencies")
        listOfCurrencyAdapter.toJson(writer, value.currencies)
        writer.name("default_currency")
        stringAdapter.toJson(writer, value.defaultCurrency)
        writer.name("product_types")
        mapOfLocalProductTypeAdapter.toJson(writer, value.productTypes)
        writer.name("country_passenger_rules")
        mapOfStringAdapter.toJson(writer, value.countryPassengerRules)
        writer.name("country_passenger_messages")
        countryMapAdapter.toJson(writer, value.countryPassengerMessages)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocalConfiguration)"
}
