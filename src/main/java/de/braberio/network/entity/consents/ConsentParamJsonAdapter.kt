/*
 * Reads and writes ConsentParam as a JSON object with a single "uuid" key, which it maps to the
 * uid property. Reading ignores unknown keys and fails when uuid is missing or null. Writing
 * rejects a null value.
 */
package de.braberio.network.entity.consents

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ConsentParamJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentParam>() {
  private val options: Options = Options.of("uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uid")

  override fun toString(): String {
    // Capacity 34 is the exact length of the label: 20 for GeneratedJsonAdapter, 2 for the
    // brackets and 12 for ConsentParam.
    return buildString(34) {
      append("GeneratedJsonAdapter")
      append("(").append("ConsentParam").append(")")
    }
  }
  override fun fromJson(reader: JsonReader): ConsentParam {
    var uid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for uuid) or -1 for any other key; if
      // uuid appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uuid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConsentParam(uid = uid ?: throw Util.missingProperty("uid", "uuid", reader))
  }

  override fun toJson(writer: JsonWriter, value: ConsentParam?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uid)
    writer.endObject()
  }
}
