/*
 * Converts LocalCoordinates to and from a JSON object with Moshi. fromJson collects both keys in
 * any order into nullable locals and skips unknown keys. It builds the object once the object
 * ends, throwing if either key was absent or null. toJson always writes latitude and then
 * longitude through one shared Double adapter.
 */
package de.braberio.storage.entity

import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class LocalCoordinatesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocalCoordinates>() {
  /**
   * Index 0 is latitude and index 1 is longitude; the branches in fromJson depend on this order.
   */
  private val options: JsonOptions = JsonOptions.of("latitude", "longitude")

  /**
   * One adapter for the primitive double serves both fields.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latitude")

  override public fun fromJson(reader: JsonReader): LocalCoordinates {
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options; a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> latitude = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("latitude", "latitude",
            reader)

        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("longitude",
            "longitude", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"latitude":52.5} reaches this point with longitude still null and throws
    // missingProperty for longitude.
    return LocalCoordinates(
        latitude = latitude ?: throw missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw missingProperty("longitude", "longitude", reader)
        )
  }

  override public fun toJson(writer: JsonWriter, value_: LocalCoordinates?) {
    // A null value is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }

  /**
   * The capacity 38 is the exact length: 21 characters for the prefix, 16 for the class name and 1
   * for the parenthesis.
   */
  override public fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LocalCoordinates").append(')')
  }
}
