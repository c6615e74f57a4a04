/*
 * Converts RemoteSeat to and from JSON with Moshi's streaming API. fromJson collects the four keys
 * in any order into nullable locals. It throws at once on a JSON null, and after the object closes
 * it throws for any key never seen. toJson writes the four keys back in a fixed order.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RemoteSeatJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteSeat>() {
  /**
   * Positions 0 to 3 in this list correspond to the when branches in fromJson, so reordering the
   * names means reordering the branches.
   */
  private val options: Options = Options.of("seat_id",
      "trip_leg_index", "trip_leg_uid", "seat_label")

  /**
   * Resolved for the primitive int type and shared by seatId and tripLegIndex.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "seatId")

  /**
   * Shared by tripLegUid and seatLabel.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tripLegUid")

  override fun fromJson(reader: JsonReader): RemoteSeat {
    reader.beginObject()
    var seatId: Int? = null
    var tripLegIndex: Int? = null
    var tripLegUid: String? = null
    var seatLabel: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike in RemoteRequestSeatJsonAdapter, seat_id goes through the int adapter with a null
        // check, so a JSON null seat_id fails here.
        0 -> seatId = intAdapter.fromJson(reader) ?: throw unexpectedNull("seatId", "seat_id",
            reader)

        1 -> tripLegIndex = intAdapter.fromJson(reader) ?: throw unexpectedNull("tripLegIndex",
            "trip_leg_index", reader)

        2 -> tripLegUid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tripLegUid",
            "trip_leg_uid", reader)

        3 -> seatLabel = stringAdapter.fromJson(reader) ?: throw unexpectedNull("seatLabel",
            "seat_label", reader)

        -1 -> {
          // Consumes the unknown key and its value so reading resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A seat object without seat_label, for example, throws missingProperty for seatLabel here.
    return RemoteSeat(
        seatId ?: throw missingProperty("seatId", "seat_id", reader),
        tripLegIndex ?: throw missingProperty("tripLegIndex", "trip_leg_index", reader),
        tripLegUid ?: throw missingProperty("tripLegUid", "trip_leg_uid", reader),
        seatLabel ?: throw missingProperty("seatLabel", "seat_label", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteSeat?) {
    // A null seat is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seat_id")
    intAdapter.toJson(writer, value.seatId)
    writer.name("trip_leg_index")
    intAdapter.toJson(writer, value.tripLegIndex)
    writer.name("trip_leg_uid")
    stringAdapter.toJson(writer, value.tripLegUid)
    writer.name("seat_label")
    stringAdapter.toJson(writer, value.seatLabel)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RemoteSeat)"
}
