/*
 * Converts ApiValidationError to and from a JSON object with the string fields "key" and
 * "message", both of which must be present and non-null. Reading walks the object's names once and
 * matches each against a fixed option list. Values go to one shared String adapter. The result is
 * built only after the whole object has been read.
 */
package de.braberio.network.entity.result

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiValidationErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiValidationError>() {
  /**
   * selectName returns index 0 for "key", 1 for "message" and -1 for any other name, which is then
   * skipped with its value.
   */
  private val options: Options = Options.of("key", "message")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "key")

  override fun fromJson(reader: JsonReader): ApiValidationError {
    reader.beginObject()
    var key: String? = null
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> key = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("key", "key", reader)
        1 -> message = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("message", "message", reader)
      }
    }
    reader.endObject()
    // A JSON null fails at once inside the loop, but an absent field fails only here, after
    // endObject.
    return ApiValidationError(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiValidationError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(ApiValidationError)") }
}
