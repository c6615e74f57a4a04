/*
 * Reads and writes PassengerSaveResponse with Moshi, mapping the single optional "hint" key and
 * skipping any other keys while reading.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PassengerSaveResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PassengerSaveResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hint")

  private val hintAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "hint")

  override fun fromJson(reader: JsonReader): PassengerSaveResponse {
    var hint: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // hint is nullable, so a null value and an absent key both give a response whose hint is
        // null; no missing-property check follows.
        0 -> hint = hintAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PassengerSaveResponse(
        hint = hint
    )
  }

  override fun toJson(writer: JsonWriter, value_: PassengerSaveResponse?) {
    // Only a non-null top-level value is accepted; wrapping this adapter with nullSafe() handles
    // null responses instead of throwing.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hint")
    hintAdapter.toJson(writer, value_.hint)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PassengerSaveResponse)"
}
