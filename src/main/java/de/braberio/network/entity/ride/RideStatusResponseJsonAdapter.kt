/*
 * Converts RideStatusResponse to and from JSON for Moshi, as RideLiveResponseJsonAdapter does but
 * without stops. fromJson collects the four keys in one pass into nullable locals, skipping
 * unknown ones, then after endObject requires each and builds the response; toJson writes them
 * back in fixed order. The String and RideStatus adapters are looked up once from the given Moshi
 * and reused on every call.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import ride.RideStatus

public class RideStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RideStatusResponse>() {
  /**
   * The when in fromJson relies on these indices, 0 for ride_uuid through 3 for status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ride_uuid", "from_stop_uuid", "to_stop_uuid",
      "status")

  private val rideUuidAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "rideUuid")

  /**
   * RideStatus decoding is left to whatever adapter Moshi holds for that type.
   */
  private val statusAdapter: JsonAdapter<RideStatus> =
      moshi.adapter(RideStatus::class.java, emptySet(), "status")

  public override fun fromJson(reader: JsonReader): RideStatusResponse? {
    reader.beginObject()
    var rideUuid: String? = null
    var fromStopUuid: String? = null
    var toStopUuid: String? = null
    var status: RideStatus? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> rideUuid = rideUuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideUuid",
            "ride_uuid", reader)
        1 -> fromStopUuid = rideUuidAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fromStopUuid", "from_stop_uuid", reader)
        2 -> toStopUuid = rideUuidAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("toStopUuid", "to_stop_uuid", reader)
        3 -> status = statusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
      }
    }
    reader.endObject()
    // Example: {"ride_uuid":"r","from_stop_uuid":"f","to_stop_uuid":"t","status":null} throws
    // unexpectedNull for status in the loop, while dropping the status key throws missingProperty
    // here.
    return RideStatusResponse(
        rideUuid = rideUuid ?: throw Util.missingProperty("rideUuid", "ride_uuid", reader),
        fromStopUuid = fromStopUuid ?:
            throw Util.missingProperty("fromStopUuid", "from_stop_uuid", reader),
        toStopUuid = toStopUuid ?:
            throw Util.missingProperty("toStopUuid", "to_stop_uuid", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RideStatusResponse?): Unit {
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
    writer.endObject()
  }

  /**
   * Capacity 40 equals the length of the label.
   */
  public override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(RideStatusResponse)") }
}
