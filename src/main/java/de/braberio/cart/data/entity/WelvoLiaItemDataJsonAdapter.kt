/*
 * Reads and writes WelvoLiaItemData as a JSON object through Moshi. fromJson collects the five
 * values into nullable locals while scanning keys, skips unknown keys, and builds the data class
 * after endObject, throwing if any key was absent. toJson writes all five keys in declaration
 * order. The three strings share one adapter, and both counts share one int adapter.
 */
package de.braberio.cart.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress("DEPRECATION")
internal class WelvoLiaItemDataJsonAdapter(moshi: Moshi) : JsonAdapter<WelvoLiaItemData>() {
  /**
   * Each key's position in this list is the index that selectName returns, so the list must match
   * the when branches 0 to 4 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "origin",
      "destination",
      "departureDate",
      "passengerCount",
      "reservedSeats"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "origin")

  /**
   * This requests the adapter for primitive int, so both count fields are read and written as JSON
   * numbers.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "passengerCount")

  @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
  public override fun fromJson(reader: JsonReader): WelvoLiaItemData {
    var origin: String? = null
    var destination: String? = null
    var departureDate: String? = null
    // The local is boxed and starts at null, so a missing passengerCount can be told apart from a
    // real 0.
    var passengerCount: Int? = null
    var reservedSeats: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> origin =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
        1 ->
            destination =
                stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination",
                    "destination", reader)
        2 ->
            departureDate =
                stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("departureDate",
                    "departureDate", reader)
        3 ->
            passengerCount =
                intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passengerCount",
                    "passengerCount", reader)
        4 ->
            reservedSeats =
                intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservedSeats",
                    "reservedSeats", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key. For input with
          // an extra "note" key, the note is dropped and parsing goes on.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, when every key is present with passengerCount 2 and reservedSeats 1, this
    // yields WelvoLiaItemData(..., 2, 1). Leaving out reservedSeats throws missingProperty naming
    // reservedSeats.
    return WelvoLiaItemData(origin = origin ?: throw Util.missingProperty("origin", "origin",
        reader),
        destination = destination ?: throw Util.missingProperty("destination", "destination",
            reader),
        departureDate = departureDate ?: throw Util.missingProperty("departureDate",
            "departureDate", reader),
        passengerCount = passengerCount ?: throw Util.missingProperty("passengerCount",
            "passengerCount", reader),
        reservedSeats = reservedSeats ?: throw Util.missingProperty("reservedSeats",
            "reservedSeats", reader))
  }

  public override fun toJson(writer: JsonWriter, value: WelvoLiaItemData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("origin")
    stringAdapter.toJson(writer, value.origin)
    writer.name("destination")
    stringAdapter.toJson(writer, value.destination)
    writer.name("departureDate")
    stringAdapter.toJson(writer, value.departureDate)
    writer.name("passengerCount")
    intAdapter.toJson(writer, value.passengerCount)
    writer.name("reservedSeats")
    intAdapter.toJson(writer, value.reservedSeats)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WelvoLiaItemData").append(')') }
}
