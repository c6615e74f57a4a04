/*
 * Reads and writes LocalPassengerTrip as a JSON object with five keys, all required. fromJson
 * collects real_trip_uid, from, to, departure and passengers into nullable locals and skips
 * unknown keys. After the object ends, it throws missingProperty for the first absent key in that
 * order. toJson writes the same keys in the same order. Nested values go through adapters that
 * Moshi supplies at construction.
 */
package de.braberio.storage.entity.passenger

import com.squareup.moshi.JsonReader.Options

import de.braberio.storage.entity.LocalFlixDateTime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class LocalPassengerTripJsonAdapter(moshi: Moshi) : JsonAdapter<LocalPassengerTrip>() {
  /**
   * Index order must match the when branches in fromJson: 0 is real_trip_uid and 4 is passengers.
   */
  private val options: Options = Options.of(
      "real_trip_uid",
      "from",
      "to",
      "departure",
      "passengers")

  private val tripUidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tripUid")

  /**
   * One adapter serves both from and to, since both are LocalPassengerDestination; the "from"
   * label only names the lookup in error messages.
   */
  private val destinationAdapter: JsonAdapter<LocalPassengerDestination> =
      moshi.adapter(LocalPassengerDestination::class.java, emptySet(), "from")

  private val departureAdapter: JsonAdapter<LocalFlixDateTime> =
      moshi.adapter(LocalFlixDateTime::class.java, emptySet(), "departure")

  /**
   * Types.newParameterizedType builds the List<LocalPassenger> type, so Moshi returns a list
   * adapter that decodes each element with its adapter for LocalPassenger. An empty JSON array
   * yields an empty list, which passes the null checks.
   */
  private val passengersAdapter: JsonAdapter<List<LocalPassenger>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocalPassenger::class.java), emptySet(),
              "passengers")

  /**
   * The capacity of 40 is the string's exact length: 21 for the prefix and parenthesis, 18 for
   * LocalPassengerTrip and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(LocalPassengerTrip)") }

  /**
   * A null from a delegate means the key held a JSON null, and reading fails at once. A key that
   * is never seen fails after endObject instead. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): LocalPassengerTrip {
    reader.beginObject()
    var tripUid: String? = null
    var from: LocalPassengerDestination? = null
    var to: LocalPassengerDestination? = null
    var departure: LocalFlixDateTime? = null
    var passengers: List<LocalPassenger>? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          tripUid = this.tripUidAdapter.fromJson(reader)
          if (tripUid == null) {
            throw Util.unexpectedNull("tripUid", "real_trip_uid", reader)
          }
        }
        1 -> {
          from = this.destinationAdapter.fromJson(reader)
          if (from == null) {
            throw Util.unexpectedNull("from", "from", reader)
          }
        }
        2 -> {
          to = this.destinationAdapter.fromJson(reader)
          if (to == null) {
            throw Util.unexpectedNull("to", "to", reader)
          }
        }
        3 -> {
          departure = this.departureAdapter.fromJson(reader)
          if (departure == null) {
            throw Util.unexpectedNull("departure", "departure", reader)
          }
        }
        4 -> {
          passengers = this.passengersAdapter.fromJson(reader)
          if (passengers == null) {
            throw Util.unexpectedNull("passengers", "passengers", reader)
          }
        }
      }
    }
    reader.endObject()
    // Only the first absent key is reported, checked in the order real_trip_uid, from, to,
    // departure, passengers.
    if (tripUid == null) {
      throw Util.missingProperty("tripUid", "real_trip_uid", reader)
    } else if (from == null) {
      throw Util.missingProperty("from", "from", reader)
    } else if (to == null) {
      throw Util.missingProperty("to", "to", reader)
    } else if (departure == null) {
      throw Util.missingProperty("departure", "departure", reader)
    } else if (passengers == null) {
      throw Util.missingProperty("passengers", "passengers", reader)
    } else {
      return LocalPassengerTrip(tripUid, from, to, departure, passengers)
    }
  }

  override fun toJson(writer: JsonWriter, value: LocalPassengerTrip?) {
    if (value == null) {
      // Only non-null trips can be written; wrap the adapter with nullSafe() to write null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("real_trip_uid")
      this.tripUidAdapter.toJson(writer, value.tripUid)
      writer.name("from")
      this.destinationAdapter.toJson(writer, value.from)
      writer.name("to")
      this.destinationAdapter.toJson(writer, value.to)
      writer.name("departure")
      this.departureAdapter.toJson(writer, value.departure)
      writer.name("passengers")
      this.passengersAdapter.toJson(writer, value.passengers)
      writer.endObject()
    }
  }
}
