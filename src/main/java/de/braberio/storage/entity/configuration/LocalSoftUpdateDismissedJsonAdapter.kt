/*
 * Reads and writes LocalSoftUpdateDismissed as a flat JSON object with three required integer
 * fields. Incoming names are matched against a fixed option list, and unknown keys are skipped.
 * Each value is parsed into a nullable local, and the object is built only after the whole JSON
 * object has been read, so a missing or null field fails with a path-bearing exception.
 */
package de.braberio.storage.entity.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalSoftUpdateDismissedJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocalSoftUpdateDismissed>() {
  /**
   * The order here fixes the indices 0, 1 and 2 that the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "timeInMillis",
          "numberOfTimesDismissed",
          "versionCode")

  private val timeInMillisAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "timeInMillis")

  /**
   * This non-null Int adapter is used for both numberOfTimesDismissed and versionCode.
   */
  private val numberOfTimesDismissedAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "numberOfTimesDismissed")

  override fun fromJson(reader: JsonReader): LocalSoftUpdateDismissed {
    var timeInMillis: Long? = null
    var numberOfTimesDismissed: Int? = null
    var versionCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timeInMillis = timeInMillisAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeInMillis",
            "timeInMillis", reader)
        1 -> numberOfTimesDismissed = numberOfTimesDismissedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfTimesDismissed",
            "numberOfTimesDismissed", reader)
        // versionCode is also an Int, so it goes through the same Int adapter as the dismissal
        // count, and a JSON null for it throws.
        2 -> versionCode = numberOfTimesDismissedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode",
            "versionCode", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three fields are required, so an object such as {"timeInMillis":5,"versionCode":3} fails
    // here on numberOfTimesDismissed.
    return LocalSoftUpdateDismissed(
        timeInMillis = timeInMillis ?: throw Util.missingProperty("timeInMillis", "timeInMillis", reader),
        numberOfTimesDismissed = numberOfTimesDismissed ?: throw Util.missingProperty("numberOfTimesDismissed",
            "numberOfTimesDismissed", reader),
        versionCode = versionCode ?: throw Util.missingProperty("versionCode", "versionCode", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null, and callers needing that must wrap
   * the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: LocalSoftUpdateDismissed?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timeInMillis")
    timeInMillisAdapter.toJson(writer, value.timeInMillis)
    writer.name("numberOfTimesDismissed")
    numberOfTimesDismissedAdapter.toJson(writer, value.numberOfTimesDismissed)
    writer.name("versionCode")
    numberOfTimesDismissedAdapter.toJson(writer, value.versionCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LocalSoftUpdateDismissed)"
}
