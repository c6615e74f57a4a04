/*
 * Converts RemoteStop to and from JSON for Moshi. fromJson reads the object's keys in one pass
 * into nullable locals, skipping unknown ones, and builds RemoteStop after endObject; toJson
 * writes all five keys in fixed order. departure, arrival and platform may be absent, but sequence
 * and station must be present and non-null.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import de.braberio.network.entity.RemoteDateTime

public class RemoteStopJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteStop>() {
  /**
   * Key indices 0 to 4 follow this order and must match the when branches in fromJson; a new key
   * goes at the end with its own branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("departure", "arrival", "platform", "sequence",
      "station")

  /**
   * Serves both departure and arrival, as both are RemoteDateTime?.
   */
  private val departureAdapter: JsonAdapter<RemoteDateTime?> =
      moshi.adapter(RemoteDateTime::class.java, emptySet(), "departure")

  private val platformAdapter: JsonAdapter<RemotePlatform?> =
      moshi.adapter(RemotePlatform::class.java, emptySet(), "platform")

  private val sequenceAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "sequence")

  private val stationAdapter: JsonAdapter<RemoteRideStation?> =
      moshi.adapter(RemoteRideStation::class.java, emptySet(), "station")

  public override fun fromJson(reader: JsonReader): RemoteStop? {
    reader.beginObject()
    var departure: RemoteDateTime? = null
    var arrival: RemoteDateTime? = null
    var platform: RemotePlatform? = null
    var sequence: Int? = null
    var station: RemoteRideStation? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys, for which selectName returns -1, lose both name and value, so extra
          // fields in the JSON do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> departure = departureAdapter.fromJson(reader)
        1 -> arrival = departureAdapter.fromJson(reader)
        2 -> platform = platformAdapter.fromJson(reader)
        3 -> sequence = sequenceAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sequence", "sequence", reader)
        4 -> station = stationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("station", "station", reader)
      }
    }
    reader.endObject()
    // A key seen twice keeps its last value. Example: {"sequence":2,"station":{...}} gives null
    // departure, arrival and platform; if sequence is missing, missingProperty throws here, while
    // "sequence":null already threw unexpectedNull in the loop.
    return RemoteStop(
        departure = departure,
        arrival = arrival,
        platform = platform,
        sequence = sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
        station = station ?: throw Util.missingProperty("station", "station", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteStop?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("departure")
    departureAdapter.toJson(writer, value_.departure)
    writer.name("arrival")
    departureAdapter.toJson(writer, value_.arrival)
    writer.name("platform")
    platformAdapter.toJson(writer, value_.platform)
    writer.name("sequence")
    sequenceAdapter.toJson(writer, value_.sequence)
    writer.name("station")
    stationAdapter.toJson(writer, value_.station)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(RemoteStop)") }
}
