/*
 * Converts between JSON and PassengerResponse with Moshi. fromJson walks the object's keys, hands
 * the "trips" array to a list adapter and skips every other key, while toJson writes the single
 * "trips" entry back. The key table and the list adapter are built once in the constructor and
 * reused on every call.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PassengerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PassengerResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("trips")

  private val tripsAdapter: JsonAdapter<List<RemotePassengerTrip>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemotePassengerTrip::class.java),
      emptySet(), "trips")

  override fun fromJson(reader: JsonReader): PassengerResponse {
    var trips: List<RemotePassengerTrip>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "trips" and -1 for any other key; if "trips" appears twice, the
      // later value overwrites the earlier.
      when (reader.selectName(options)) {
        0 -> trips = tripsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trips",
            "trips", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "trips" key fails here, while an explicit null already failed inside the loop.
    return PassengerResponse(
        trips = trips ?: throw Util.missingProperty("trips", "trips", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PassengerResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trips")
    tripsAdapter.toJson(writer, value_.trips)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PassengerResponse)"
}
