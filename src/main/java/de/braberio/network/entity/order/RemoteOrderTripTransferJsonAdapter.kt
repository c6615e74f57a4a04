/*
 * Converts RemoteOrderTripTransfer to and from JSON with Moshi's streaming reader and writer.
 * fromJson fills local variables key by key, passing the nested station, times, duration and line
 * to adapters fetched once in the constructor. After endObject it builds the transfer, throwing if
 * a required value never arrived. toJson writes all nine keys in the order of options. Errors from
 * nested adapters propagate unchanged, so a bad station inside a transfer fails the whole
 * transfer.
 */
package de.braberio.network.entity.order

import de.braberio.network.entity.RemoteDateTime
import de.braberio.network.entity.RemoteDuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteOrderTripTransferJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteOrderTripTransfer>() {
  /**
   * selectName returns positions in this list, and the when branches 0 to 8 rely on them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("station", "arrival", "departure", "duration",
      "type", "message", "line", "ride_uuid", "transfer_type")

  private val stationAdapter: JsonAdapter<RemoteOrderTripStation> =
      moshi.adapter(RemoteOrderTripStation::class.java, emptySet(), "station")

  /**
   * arrival and departure share this single RemoteDateTime adapter.
   */
  private val dateTimeAdapter: JsonAdapter<RemoteDateTime> =
      moshi.adapter(RemoteDateTime::class.java, emptySet(), "arrival")

  private val durationAdapter: JsonAdapter<RemoteDuration> =
      moshi.adapter(RemoteDuration::class.java, emptySet(), "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * This one adapter serves message, rideUuid and transferType alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

  private val lineAdapter: JsonAdapter<RemoteOrderTripLine?> =
      moshi.adapter(RemoteOrderTripLine::class.java, emptySet(), "line")

  override fun fromJson(reader: JsonReader): RemoteOrderTripTransfer {
    var station: RemoteOrderTripStation? = null
    var arrival: RemoteDateTime? = null
    var departure: RemoteDateTime? = null
    var duration: RemoteDuration? = null
    var type: String? = null
    var message: String? = null
    var line: RemoteOrderTripLine? = null
    var rideUuid: String? = null
    var transferType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys fall to -1 and are skipped together with their whole value, nested objects
      // included. A repeated key keeps the last value read.
      when (reader.selectName(options)) {
        // A required value that is present but null fails here with unexpectedNull, which names
        // both the property and the JSON key.
        0 -> station = stationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("station", "station",
            reader)
        1 -> arrival = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrival", "arrival", reader)
        2 -> departure = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("departure", "departure",
            reader)
        3 -> duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration",
            reader)
        4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        5 -> message = nullableStringAdapter.fromJson(reader)
        6 -> line = lineAdapter.fromJson(reader)
        7 -> rideUuid = nullableStringAdapter.fromJson(reader)
        8 -> transferType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked in argument order. JSON holding only type and station therefore fails on
    // arrival.
    return RemoteOrderTripTransfer(
        station = station ?: throw Util.missingProperty("station", "station", reader),
        arrival = arrival ?: throw Util.missingProperty("arrival", "arrival", reader),
        departure = departure ?: throw Util.missingProperty("departure", "departure", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        message = message,
        line = line,
        rideUuid = rideUuid,
        transferType = transferType
    )
  }

  /**
   * No field is left out on write: optional nulls are handed to their adapters, and the writer's
   * serializeNulls setting decides whether they appear.
   */
  override fun toJson(writer: JsonWriter, value_: RemoteOrderTripTransfer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("station")
    stationAdapter.toJson(writer, value_.station)
    writer.name("arrival")
    dateTimeAdapter.toJson(writer, value_.arrival)
    writer.name("departure")
    dateTimeAdapter.toJson(writer, value_.departure)
    writer.name("duration")
    durationAdapter.toJson(writer, value_.duration)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("line")
    lineAdapter.toJson(writer, value_.line)
    writer.name("ride_uuid")
    nullableStringAdapter.toJson(writer, value_.rideUuid)
    writer.name("transfer_type")
    nullableStringAdapter.toJson(writer, value_.transferType)
    writer.endObject()
  }

  /**
   * 45 matches the length of the label.
   */
  override fun toString(): String {
    return buildString(45) { append("GeneratedJsonAdapter(RemoteOrderTripTransfer)") }
  }
}
