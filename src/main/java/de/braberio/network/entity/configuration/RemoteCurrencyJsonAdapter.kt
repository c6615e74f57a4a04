/*
 * Serializes RemoteCurrency as a JSON object with three string keys: "code", "icu_format" and
 * "icu_format_html". Reading walks the object once, matches names against the prebuilt options,
 * skips unknown keys and then requires all three values; writing emits them in a fixed order.
 */
package de.braberio.network.entity.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteCurrencyJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteCurrency>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "icu_format", "icu_format_html")

  /**
   * A single String adapter is shared by all three fields; the "code" name passed here only labels
   * lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")

  override fun fromJson(reader: JsonReader): RemoteCurrency {
    var code: String? = null
    var format: String? = null
    var htmlFormat: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The case index follows the options order, so renaming a JSON key means editing both the
      // option list and the matching case; e.g. "icu_format" is index 1 and fills format.
      when (reader.selectName(options)) {
        0 -> {
          val value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          code = value_
        }
        1 -> {
          val value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format",
              "icu_format", reader)
          format = value_
        }
        2 -> {
          val value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("htmlFormat",
              "icu_format_html", reader)
          htmlFormat = value_
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty string counts as present; only a missing key fails here, reporting the Kotlin name
    // beside the JSON name, such as htmlFormat and icu_format_html.
    return RemoteCurrency(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        format = format ?: throw Util.missingProperty("format", "icu_format", reader),
        htmlFormat = htmlFormat ?: throw Util.missingProperty("htmlFormat", "icu_format_html",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteCurrency?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("icu_format")
    stringAdapter.toJson(writer, value_.format)
    writer.name("icu_format_html")
    stringAdapter.toJson(writer, value_.htmlFormat)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RemoteCurrency").append(')') }
}
