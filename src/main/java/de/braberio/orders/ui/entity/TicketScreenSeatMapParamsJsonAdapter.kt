/*
 * Reads and writes TicketScreenSeatMapParams as a JSON object whose keys, orderid and rideuuid,
 * differ in case from the Kotlin property names. Both fields share one string adapter. fromJson
 * collects each value into a nullable local while it scans the keys. The constructor call
 * afterwards requires both values to be present and non-null.
 */
package de.braberio.orders.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TicketScreenSeatMapParamsJsonAdapter(moshi: Moshi) : JsonAdapter<TicketScreenSeatMapParams>()
    {

  /**
   * The index order fixes what selectName returns: 0 is orderid and 1 is rideuuid. Matching is
   * exact, so a key such as orderId returns -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderid", "rideuuid")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "orderId")

  override fun fromJson(reader: JsonReader): TicketScreenSeatMapParams {
    reader.beginObject()
    var orderId: String? = null
    var rideUuid: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderId =
            stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "orderId", "orderid", reader
                )
        // The error helpers get the property name first and the JSON key second, so their messages
        // name both.
        1 -> rideUuid =
            stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "rideUuid", "rideuuid", reader
                )
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: {"orderid":"A","x":1} skips x and sets orderId to A, then throws here because
    // rideuuid is missing.
    return TicketScreenSeatMapParams(
        orderId = orderId
            ?: throw Util.missingProperty("orderId", "orderid", reader),
        rideUuid = rideUuid
            ?: throw Util.missingProperty("rideUuid", "rideuuid", reader)
    )
  }

  /**
   * Writes both keys in a fixed order. A null value throws, so optional values need the adapter
   * wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TicketScreenSeatMapParams?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderid")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("rideuuid")
    stringAdapter.toJson(writer, value_.rideUuid)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TicketScreenSeatMapParams)"
}
