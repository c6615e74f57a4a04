/*
 * Converts RemoteLocation to and from a JSON object with keys "lat" and "lon", and uses one Moshi
 * Double adapter for both. fromJson collects each value into a nullable local as keys arrive in
 * any order and skips unknown keys. It builds the object only after endObject, and it throws if
 * either coordinate is null or absent. toJson always writes lat, then lon.
 */
package de.braberio.network.entity.trip.stationdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Generated from [RemoteLocation] by the Moshi Kotlin Codegen plugin. */
@Suppress("DEPRECATION")
class RemoteLocationJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteLocation>() {

  /**
   * selectName returns 0 for "lat" and 1 for "lon", which matches the when branches below.
   */
  val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")
  val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "latitude")

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(RemoteLocation)") }

  override fun fromJson(reader: JsonReader): RemoteLocation {
    // Null here means the key has not been seen yet. A repeated key overwrites the earlier value.
    var latitude: Double? = null
    var longitude: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "lat",
              reader)
        }
        1 -> {
          longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
              "lon", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteLocation(
        latitude = latitude ?: throw Util.missingProperty("latitude", "lat", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "lon", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("lon")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }
}
