/*
 * Reads and writes RemoteReserved as a JSON object with a single "bike_slot" integer. fromJson
 * scans keys in any order, skips unknown ones and requires the key to be present and non-null;
 * toJson writes that one key back.
 */
package de.braberio.network.entity.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteReservedJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteReserved>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bike_slot")

  private val bikeCountAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "bikeCount")

  /**
   * A repeated "bike_slot" key overwrites the earlier value, so the last one wins; e.g.
   * {"bike_slot":2,"x":1} yields bikeCount 2 with "x" discarded.
   */
  override fun fromJson(reader: JsonReader): RemoteReserved {
    var bikeCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value_ = bikeCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bikeCount",
              "bike_slot", reader)
          bikeCount = value_
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only absence reaches this throw, because an explicit null was already rejected inside the
    // loop.
    return RemoteReserved(
        bikeCount = bikeCount ?: throw Util.missingProperty("bikeCount", "bike_slot", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteReserved?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bike_slot")
    bikeCountAdapter.toJson(writer, value_.bikeCount)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RemoteReserved").append(')') }
}
