/*
 * Converts SnowPlowAddToCartVariant to and from a JSON object with the string fields reservationId
 * and origin. fromJson walks the object's names and matches each against the options table. A
 * repeated name overwrites the earlier value, and unknown names are skipped together with their
 * values. Once the object closes, both fields must have been seen. toJson always writes both
 * fields in the same order through the shared string adapter.
 */
package de.braberio.search.ui.searchresult.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SnowPlowAddToCartVariantJsonAdapter(moshi: Moshi) : JsonAdapter<SnowPlowAddToCartVariant>() {
  /**
   * The order here sets the selectName results: 0 for reservationId, 1 for origin, and -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reservationId", "origin")

  /**
   * This one String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reservationId")

  override fun fromJson(reader: JsonReader): SnowPlowAddToCartVariant {
    reader.beginObject()
    var reservationId: String? = null
    var origin: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reservationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservationId", "reservationId", reader)
        1 -> origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that is absent from the JSON throws here, whereas an explicit null has already
    // thrown inside the loop.
    return SnowPlowAddToCartVariant(
        reservationId = reservationId ?: throw Util.missingProperty("reservationId", "reservationId", reader),
        origin = origin ?: throw Util.missingProperty("origin", "origin", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SnowPlowAddToCartVariant?) {
    if (value_ == null) {
      // A null value is rejected outright, because the plain adapter does not write JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reservationId")
    stringAdapter.toJson(writer, value_.reservationId)
    writer.name("origin")
    stringAdapter.toJson(writer, value_.origin)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("SnowPlowAddToCartVariant").append(')')
  }
}
