/*
 * Converts LocalDuration to and from a JSON object with Moshi. fromJson reads hour and minutes in
 * any order through one shared Int adapter and skips unknown keys. It then requires both values
 * before it builds the object. toJson writes hour and then minutes. Neither direction checks
 * ranges, so {"hour":1,"minutes":90} becomes LocalDuration(1, 90) unchanged.
 */
package de.braberio.storage.entity

import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class LocalDurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocalDuration>() {
  /**
   * Index 0 is hour and index 1 is minutes, matching the branches in fromJson.
   */
  private val options: JsonOptions = JsonOptions.of("hour", "minutes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "hour")

  override public fun fromJson(reader: JsonReader): LocalDuration {
    var hour: Int? = null
    var minutes: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unlisted key gives -1 and is skipped; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> hour = intAdapter.fromJson(reader) ?: throw unexpectedNull("hour", "hour", reader)
        1 -> minutes = intAdapter.fromJson(reader) ?: throw unexpectedNull("minutes", "minutes",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are found only here, so {"hour":2} throws missingProperty for minutes after the
    // object has been fully read.
    return LocalDuration(
        hour = hour ?: throw missingProperty("hour", "hour", reader),
        minutes = minutes ?: throw missingProperty("minutes", "minutes", reader)
        )
  }

  override public fun toJson(writer: JsonWriter, value_: LocalDuration?) {
    // A null value is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hour")
    intAdapter.toJson(writer, value_.hour)
    writer.name("minutes")
    intAdapter.toJson(writer, value_.minutes)
    writer.endObject()
  }

  /**
   * The capacity 35 is the exact length: 21 characters for the prefix, 13 for the class name and 1
   * for the parenthesis.
   */
  override public fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LocalDuration").append(')')
  }
}
