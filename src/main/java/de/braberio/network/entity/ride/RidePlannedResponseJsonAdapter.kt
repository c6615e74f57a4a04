/*
 * Converts RidePlannedResponse to and from JSON for Moshi. fromJson reads the object's keys in any
 * order into nullable locals, skipping unknown ones, and after endObject requires all four before
 * building the response; toJson writes the four keys back in fixed order. Its stops adapter hands
 * each element to Moshi's adapter for RemoteStop.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class RidePlannedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RidePlannedResponse>() {
  /**
   * Index order here, 0 for ride_uuid through 3 for stops, must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ride_uuid", "line_code",
      "destination_stop_name", "stops")

  /**
   * Shared by all three String fields: rideUuid, lineCode and lineLastStop.
   */
  private val rideUuidAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "rideUuid")

  private val stopsAdapter: JsonAdapter<List<RemoteStop>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteStop::class.java), emptySet(), "stops")

  public override fun fromJson(reader: JsonReader): RidePlannedResponse? {
    reader.beginObject()
    var rideUuid: String? = null
    var lineCode: String? = null
    var lineLastStop: String? = null
    var stops: List<RemoteStop>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> rideUuid = rideUuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideUuid",
            "ride_uuid", reader)
        1 -> lineCode = rideUuidAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lineCode", "line_code", reader)
        // The JSON key destination_stop_name fills lineLastStop, and error messages name both.
        2 -> lineLastStop = rideUuidAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lineLastStop", "destination_stop_name", reader)
        3 -> stops = stopsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stops", "stops", reader)
      }
    }
    reader.endObject()
    // Example: {"ride_uuid":"a","line_code":"b","stops":[]} throws missingProperty for
    // lineLastStop, while an empty stops array alone is accepted as an empty list.
    return RidePlannedResponse(
        rideUuid = rideUuid ?: throw Util.missingProperty("rideUuid", "ride_uuid", reader),
        lineCode = lineCode ?: throw Util.missingProperty("lineCode", "line_code", reader),
        lineLastStop = lineLastStop ?: throw Util.missingProperty("lineLastStop", "destination_stop_name", reader),
        stops = stops ?: throw Util.missingProperty("stops", "stops", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RidePlannedResponse?): Unit {
    // Writing a null response is rejected; callers needing nulls wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ride_uuid")
    rideUuidAdapter.toJson(writer, value_.rideUuid)
    writer.name("line_code")
    rideUuidAdapter.toJson(writer, value_.lineCode)
    writer.name("destination_stop_name")
    rideUuidAdapter.toJson(writer, value_.lineLastStop)
    writer.name("stops")
    stopsAdapter.toJson(writer, value_.stops)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(RidePlannedResponse)") }
}
