/*
 * Converts SnowplowCurrencyChangedParams to and from a JSON object with Moshi. fromJson reads keys
 * in any order into nullable locals and builds the object only after the whole object has been
 * read and every field was seen. toJson writes the three keys in a fixed order. Both directions
 * share one String adapter for the two currency fields and one Boolean adapter for the flag.
 */
package de.braberio.settings.ui.analytics

import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class SnowplowCurrencyChangedParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SnowplowCurrencyChangedParams>() {
  /**
   * The index of each name here is the branch number in fromJson: 0 is old_currency, 1 is
   * new_currency and 2 is auto_selected, so reordering this list changes which field gets each
   * value.
   */
  private val options: JsonOptions = JsonOptions.of("old_currency", "new_currency",
      "auto_selected")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "oldCurrency")

  /**
   * Requested for the primitive boolean type; a null result is still turned into unexpectedNull in
   * fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "autoSelected")

  override public fun fromJson(reader: JsonReader): SnowplowCurrencyChangedParams {
    var oldCurrency: String? = null
    var newCurrency: String? = null
    var autoSelected: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed; a repeated key
      // overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> oldCurrency = stringAdapter.fromJson(reader) ?: throw unexpectedNull("oldCurrency",
            "old_currency", reader)

        1 -> newCurrency = stringAdapter.fromJson(reader) ?: throw unexpectedNull("newCurrency",
            "new_currency", reader)

        2 -> autoSelected = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("autoSelected",
            "auto_selected", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be consumed so that the next hasNext and selectName
          // start at the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported only here, after the object ends; for example
    // {"old_currency":"EUR","new_currency":"USD"} fails with missingProperty for autoSelected.
    return SnowplowCurrencyChangedParams(
        oldCurrency = oldCurrency ?: throw missingProperty("oldCurrency", "old_currency", reader),
        newCurrency = newCurrency ?: throw missingProperty("newCurrency", "new_currency", reader),
        autoSelected = autoSelected ?: throw missingProperty("autoSelected", "auto_selected",
            reader)
        )
  }

  override public fun toJson(writer: JsonWriter, value_: SnowplowCurrencyChangedParams?) {
    // A null value is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("old_currency")
    stringAdapter.toJson(writer, value_.oldCurrency)
    writer.name("new_currency")
    stringAdapter.toJson(writer, value_.newCurrency)
    writer.name("auto_selected")
    booleanAdapter.toJson(writer, value_.autoSelected)
    writer.endObject()
  }

  /**
   * The capacity 51 is the exact length: 21 characters for the prefix, 29 for the class name and 1
   * for the closing parenthesis.
   */
  override public fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SnowplowCurrencyChangedParams").append(')')
  }
}
