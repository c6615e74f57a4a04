/*
 * Converts ConfigurationResponse to and from a JSON object with five required keys: a currency
 * list, a default currency code, a product-type map and two per-country maps. Each field gets its
 * own adapter, built once at construction from parameterized types so Moshi can resolve the nested
 * element adapters. fromJson fills nullable locals as keys arrive in any order, discards unknown
 * keys, and builds the response only once the object is closed and every field was seen. toJson
 * emits the keys in the same order as the option list.
 */
package de.braberio.network.entity.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ConfigurationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConfigurationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currencies", "default_currency",
      "product_types", "country_passenger_rules", "country_passenger_messages")

  /**
   * Elements are decoded by whatever adapter the given Moshi instance supplies for RemoteCurrency,
   * so an exception from one currency entry aborts the whole response.
   */
  private val currenciesAdapter: JsonAdapter<List<RemoteCurrency>> = moshi.adapter<List<RemoteCurrency>>(
      Types.newParameterizedType(List::class.java, RemoteCurrency::class.java), emptySet(),
      "currencies")

  private val defaultCurrencyAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "defaultCurrency")

  private val productTypesAdapter: JsonAdapter<Map<String, RemoteProductType>> =
      moshi.adapter<Map<String, RemoteProductType>>(Types.newParameterizedType(Map::class.java,
      String::class.java, RemoteProductType::class.java), emptySet(), "productTypes")

  /**
   * The nested type is built as Map<String, List<String>>, so each country key maps to a JSON
   * array of strings, e.g. {"DE":["a","b"]}.
   */
  private val countryPassengerRulesAdapter: JsonAdapter<Map<String, List<String>>> =
      moshi.adapter<Map<String, List<String>>>(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
      emptySet(), "countryPassengerRules")

  private val countryPassengerMessagesAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "countryPassengerMessages")

  /**
   * Worked case: {"default_currency":"EUR","currencies":[],"extra":1} consumes all three entries
   * and skips "extra", then throws a missing-property error for productTypes, the first unset
   * field checked.
   */
  override fun fromJson(reader: JsonReader): ConfigurationResponse {
    var currencies: List<RemoteCurrency>? = null
    var defaultCurrency: String? = null
    var productTypes: Map<String, RemoteProductType>? = null
    var countryPassengerRules: Map<String, List<String>>? = null
    var countryPassengerMessages: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Empty collections are valid values: "currencies":[] gives an empty list and
      // "product_types":{} gives an empty map; only a JSON null or an absent key fails.
      when (reader.selectName(options)) {
        0 -> {
          val value_ = currenciesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencies",
              "currencies", reader)
          currencies = value_
        }
        1 -> {
          val value_ = defaultCurrencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultCurrency",
              "default_currency", reader)
          defaultCurrency = value_
        }
        2 -> {
          val value_ = productTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productTypes",
              "product_types", reader)
          productTypes = value_
        }
        3 -> {
          val value_ = countryPassengerRulesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("countryPassengerRules", "country_passenger_rules", reader)
          countryPassengerRules = value_
        }
        4 -> {
          val value_ = countryPassengerMessagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("countryPassengerMessages", "country_passenger_messages",
              reader)
          countryPassengerMessages = value_
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Because the object is closed before completeness is checked, a missing key is reported only
    // after the full object has been consumed.
    reader.endObject()
    return ConfigurationResponse(
        currencies = currencies ?: throw Util.missingProperty("currencies", "currencies", reader),
        defaultCurrency = defaultCurrency ?: throw Util.missingProperty("defaultCurrency",
            "default_currency", reader),
        productTypes = productTypes ?: throw Util.missingProperty("productTypes", "product_types",
            reader),
        countryPassengerRules = countryPassengerRules ?:
            throw Util.missingProperty("countryPassengerRules", "country_passenger_rules", reader),
        countryPassengerMessages = countryPassengerMessages ?:
            throw Util.missingProperty("countryPassengerMessages", "country_passenger_messages",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfigurationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written unconditionally, so every field appears in the output even when its
    // collection is empty.
    writer.beginObject()
    writer.name("currencies")
    currenciesAdapter.toJson(writer, value_.currencies)
    writer.name("default_currency")
    defaultCurrencyAdapter.toJson(writer, value_.defaultCurrency)
    writer.name("product_types")
    productTypesAdapter.toJson(writer, value_.productTypes)
    writer.name("country_passenger_rules")
    countryPassengerRulesAdapter.toJson(writer, value_.countryPassengerRules)
    writer.name("country_passenger_messages")
    countryPassengerMessagesAdapter.toJson(writer, value_.countryPassengerMessages)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ConfigurationResponse").append(')') }
}
