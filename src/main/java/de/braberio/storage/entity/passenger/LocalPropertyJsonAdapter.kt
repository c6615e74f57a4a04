/*
 * Reads and writes LocalProperty as a JSON object with two required string keys, id and label,
 * using one String adapter for both. Unknown keys are skipped. A JSON null for either key throws
 * unexpectedNull at once, and an absent key throws missingProperty after the object closes.
 */
package de.braberio.storage.entity.passenger

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class LocalPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<LocalProperty>() {
  private val options: Options = Options.of("id", "label")

  /**
   * Shared by id and label; the "id" label only names the lookup in Moshi's messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The capacity of 35 is the string's length: 21 for the prefix and parenthesis, 13 for
   * LocalProperty and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(LocalProperty)") }

  override fun fromJson(reader: JsonReader): LocalProperty {
    reader.beginObject()
    var id: String? = null
    var label: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = this.stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          label = this.stringAdapter.fromJson(reader)
          if (label == null) {
            throw Util.unexpectedNull("label", "label", reader)
          }
        }
      }
    }
    reader.endObject()
    // id is checked first, so an empty object {} reports id as missing, not label.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    } else if (label == null) {
      throw Util.missingProperty("label", "label", reader)
    } else {
      return LocalProperty(id, label)
    }
  }

  override fun toJson(writer: JsonWriter, value: LocalProperty?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("id")
      this.stringAdapter.toJson(writer, value.id)
      writer.name("label")
      this.stringAdapter.toJson(writer, value.label)
      writer.endObject()
    }
  }
}
