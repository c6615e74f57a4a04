/*
 * Converts BrazeUserIdentifiedData to and from a JSON object with one string field, orderId, using
 * Moshi's streaming reader and writer. fromJson matches each key against a prebuilt options table
 * and decodes strings with an adapter obtained once from Moshi. It builds the data class only
 * after endObject.
 */
package de.braberio.orders.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BrazeUserIdentifiedDataJsonAdapter(moshi: Moshi) : JsonAdapter<BrazeUserIdentifiedData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("orderId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "orderId")

  override fun fromJson(reader: JsonReader): BrazeUserIdentifiedData {
    reader.beginObject()
    var orderId: String? = null
    while (reader.hasNext()) {
      // selectName gives 0 for orderId and -1 for any other key. A repeated orderId key overwrites
      // the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        // An explicit JSON null throws through unexpectedNull instead of being stored.
        0 -> orderId =
            stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "orderId", "orderId", reader
                )
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // If the key never appeared, missingProperty throws. For example, in {"other":1} the key other
    // is skipped, and the call then fails here.
    return BrazeUserIdentifiedData(
        orderId = orderId
            ?: throw Util.missingProperty("orderId", "orderId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrazeUserIdentifiedData?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BrazeUserIdentifiedData)"
}
