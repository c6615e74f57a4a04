/*
 * Reads and writes RideLiveResponse as JSON for Moshi. fromJson scans the object's keys once,
 * decoding each known key through the field adapters built in the constructor into nullable
 * locals, then after endObject checks that all five were found and builds the response; toJson
 * writes them back under the same keys in fixed order. Every field is required and non-null, and
 * unknown keys are skipped.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

import ride.RideStatus

public class RideLiveResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RideLiveResponse>() {
  /**
   * Indices 0 to 4 follow this order and are what the when in fromJson matches on; keep both in
   * step when adding a key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ride_uuid", "from_stop_uuid", "to_stop_uuid",
      "status", "stops")

  /**
   * One String adapter decodes ride_uuid, from_stop_uuid and to_stop_uuid alike.
   */
  private val rideUuidAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "rideUuid")

  private val statusAdapter: JsonAdapter<RideStatus> =
      moshi.adapter(RideStatus::class.java, emptySet(), "status")

  /**
   * Types.newParameterizedType lets Moshi build a list adapter that decodes each element as
   * RemoteLiveStop.
   */
  private val stopsAdapter: JsonAdapter<List<RemoteLiveStop>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteLiveStop::class.java), emptySet(), "stops")

  public override fun fromJson(reader: JsonReader): RideLiveResponse? {
    reader.beginObject()
    var rideUuid: String? = null
    var fromStopUuid: String? = null
    var toStopUuid: String? = null
    var status: RideStatus? = null
    var stops: List<RemoteLiveStop>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws at once, naming both property and key; for example
        // "status":null fails before the object ends.
        0 -> rideUuid = rideUuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideUuid",
            "ride_uuid", reader)
        1 -> fromStopUuid = rideUuidAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fromStopUuid", "from_stop_uuid", reader)
        2 -> toStopUuid = rideUuidAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("toStopUuid", "to_stop_uuid", reader)
        3 -> status = statusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        4 -> stops = stopsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stops", "stops", reader)
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is read, so key order does not matter and a
    // repeated key keeps its last value; a missing stops key throws missingProperty instead of
    // yielding an empty list.
    return RideLiveResponse(
        rideUuid = rideUuid ?: throw Util.missingProperty("rideUuid", "ride_uuid", reader),
        fromStopUuid = fromStopUuid ?:
            throw Util.missingProperty("fromStopUuid", "from_stop_uuid", reader),
        toStopUuid = toStopUuid ?:
            throw Util.missingProperty("toStopUuid", "to_stop_uuid", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        stops = stops ?: throw Util.missingProperty("stops", "stops", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RideLiveResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ride_uuid")
    rideUuidAdapter.toJson(writer, value_.rideUuid)
    writer.name("from_stop_uuid")
    rideUuidAdapter.toJson(writer, value_.fromStopUuid)
    writer.name("to_stop_uuid")
    rideUuidAdapter.toJson(writer, value_.toStopUuid)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("stops")
    stopsAdapter.toJson(writer, value_.stops)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(RideLiveResponse)") }
}
