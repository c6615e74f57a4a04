/*
 * Reads and writes RemoteOrderTripStation with Moshi's streaming API. fromJson buffers each
 * recognised key into a local variable and skips unknown keys. It builds the station only after
 * endObject, so the key order in the JSON does not matter. Coordinates and country are decoded by
 * whatever adapters the Moshi instance supplies for those types. toJson writes the seven keys back
 * in the same order as options.
 */
package de.braberio.network.entity.order

import de.braberio.network.entity.RemoteCoordinates
import de.braberio.network.entity.RemoteStationCountry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteOrderTripStationJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteOrderTripStation>() {
  /**
   * Indices 0 to 6 in this list match the when branches in fromJson one to one.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name", "full_address", "coordinates",
      "warnings", "country")

  /**
   * id goes through the primitive long adapter. The local id in fromJson is still a nullable Long,
   * so that an absent key can be detected.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val coordinatesAdapter: JsonAdapter<RemoteCoordinates> =
      moshi.adapter(RemoteCoordinates::class.java, emptySet(), "coordinates")

  private val countryAdapter: JsonAdapter<RemoteStationCountry?> =
      moshi.adapter(RemoteStationCountry::class.java, emptySet(), "country")

  override fun fromJson(reader: JsonReader): RemoteOrderTripStation {
    var id: Long? = null
    var uid: String? = null
    var name: String? = null
    var fullAddress: String? = null
    var coordinates: RemoteCoordinates? = null
    var warnings: String? = null
    var country: RemoteStationCountry? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each required key fails immediately on an explicit JSON null. The optional keys uid,
        // warnings and country accept null.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> uid = nullableStringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> fullAddress = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fullAddress", "full_address", reader)
        4 -> coordinates = coordinatesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("coordinates", "coordinates", reader)
        5 -> warnings = nullableStringAdapter.fromJson(reader)
        6 -> country = countryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported in argument order. For {"name":"A"}, the error names id
    // before fullAddress and coordinates.
    return RemoteOrderTripStation(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        uid = uid,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        fullAddress = fullAddress ?: throw Util.missingProperty("fullAddress", "full_address", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
        warnings = warnings,
        country = country
    )
  }

  /**
   * Keys are written in the same order as options, and nullable values go to adapters that accept
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: RemoteOrderTripStation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("full_address")
    stringAdapter.toJson(writer, value_.fullAddress)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value_.coordinates)
    writer.name("warnings")
    nullableStringAdapter.toJson(writer, value_.warnings)
    writer.name("country")
    countryAdapter.toJson(writer, value_.country)
    writer.endObject()
  }

  /**
   * 44 is the exact length of the label.
   */
  override fun toString(): String {
    return buildString(44) { append("GeneratedJsonAdapter(RemoteOrderTripStation)") }
  }
}
