/*
 * Converts RemoteRequestSeat to and from JSON with Moshi's streaming API. fromJson collects the
 * three keys in any order into nullable locals, skips unknown keys, and then builds the request.
 * toJson writes all three keys in a fixed order.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RemoteRequestSeatJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteRequestSeat>() {
  private val options: Options = Options.of(
      "seat_id",
      "trip_leg_index", "trip_leg_uid")

  /**
   * javaObjectType resolves the boxed Integer adapter, which accepts JSON null; seat_id is the
   * only field read through it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "seatId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "tripLegIndex")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tripLegUid")

  override fun fromJson(reader: JsonReader): RemoteRequestSeat {
    reader.beginObject()
    var seatId: Int? = null
    var tripLegIndex: Int? = null
    var tripLegUid: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so a JSON null and a missing seat_id both leave seatId
        // null.
        0 -> seatId = nullableIntAdapter.fromJson(reader)
        1 -> tripLegIndex = intAdapter.fromJson(reader) ?: throw unexpectedNull("tripLegIndex",
            "trip_leg_index", reader)

        2 -> tripLegUid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tripLegUid",
            "trip_leg_uid", reader)

        -1 -> {
          // Consumes the unknown key and its whole value so the loop resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // seatId passes through unchecked, while a missing trip_leg_index or trip_leg_uid throws
    // missingProperty.
    return RemoteRequestSeat(
        seatId,
        tripLegIndex ?: throw missingProperty("tripLegIndex", "trip_leg_index", reader),
        tripLegUid ?: throw missingProperty("tripLegUid", "trip_leg_uid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteRequestSeat?) {
    // A null request is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seat_id")
    nullableIntAdapter.toJson(writer, value.seatId)
    writer.name("trip_leg_index")
    intAdapter.toJson(writer, value.tripLegIndex)
    writer.name("trip_leg_uid")
    stringAdapter.toJson(writer, value.tripLegUid)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RemoteRequestSeat)"
}
