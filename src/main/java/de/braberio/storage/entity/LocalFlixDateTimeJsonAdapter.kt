/*
 * Converts LocalFlixDateTime to and from a JSON object with Moshi. The JSON key timestamp is read
 * into the Kotlin property epochSecond, and tz keeps its name. fromJson collects both keys in any
 * order and builds the object after the object ends. toJson writes timestamp and then tz. Error
 * messages give both names, for example epochSecond together with timestamp.
 */
package de.braberio.storage.entity

import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class LocalFlixDateTimeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocalFlixDateTime>() {
  /**
   * Index 0 is timestamp and index 1 is tz; the branches in fromJson follow this order.
   */
  private val options: JsonOptions = JsonOptions.of("timestamp", "tz")

  /**
   * Requested for the primitive long type; a null result is still turned into unexpectedNull
   * below.
   */
  private val epochSecondAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "epochSecond")

  /**
   * The local variable this adapter fills is named timezone, but it is passed to the tz property.
   */
  private val timezoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tz")

  override public fun fromJson(reader: JsonReader): LocalFlixDateTime {
    var epochSecond: Long? = null
    var timezone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names the property epochSecond and the JSON key timestamp, so a null timestamp
        // is reported under both.
        0 -> epochSecond = epochSecondAdapter.fromJson(reader) ?: throw unexpectedNull("epochSecond",
            "timestamp", reader)

        1 -> timezone = timezoneAdapter.fromJson(reader) ?: throw unexpectedNull("tz", "tz",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"timestamp":1700000000} throws missingProperty for tz here, after the rest of
    // the object has been read.
    return LocalFlixDateTime(
        epochSecond = epochSecond ?: throw missingProperty("epochSecond", "timestamp", reader),
        tz = timezone ?: throw missingProperty("tz", "tz", reader)
        )
  }

  override public fun toJson(writer: JsonWriter, value_: LocalFlixDateTime?) {
    // A null value is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    epochSecondAdapter.toJson(writer, value_.epochSecond)
    writer.name("tz")
    timezoneAdapter.toJson(writer, value_.tz)
    writer.endObject()
  }

  /**
   * The capacity 39 is the exact length: 21 characters for the prefix, 17 for the class name and 1
   * for the parenthesis.
   */
  override public fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LocalFlixDateTime").append(')')
  }
}
