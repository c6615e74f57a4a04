/*
 * Reads and writes RemotePolylineSegment JSON with Moshi. fromJson matches names against options
 * and reads each value with the string or int adapter. It builds the segment only when both fields
 * were read, and toJson writes them back in the same order.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class RemotePolylineSegmentJsonAdapter(moshi: Moshi) : JsonAdapter<RemotePolylineSegment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("encoded_polyline", "point_count")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "encodedPolyline")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "pointCount")

  public override fun fromJson(reader: JsonReader): RemotePolylineSegment? {
    reader.beginObject()
    var encodedPolyline: String? = null
    var pointCount: Int? = null
    while (reader.hasNext()) {
      // The index follows the order in options: 0 is encoded_polyline, 1 is point_count and -1 is
      // any other name. For names point_count, extra and encoded_polyline, extra's value is
      // skipped and the other two are read in any order.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> encodedPolyline = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("encodedPolyline", "encoded_polyline", reader)
        1 -> pointCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pointCount", "point_count", reader)
      }
    }
    reader.endObject()
    // Either missing field throws missingProperty, naming both its Kotlin and JSON names. Nulls
    // were rejected above, so both arguments here are non-null.
    return RemotePolylineSegment(
        encodedPolyline = encodedPolyline ?: throw Util.missingProperty("encodedPolyline", "encoded_polyline", reader),
        pointCount = pointCount ?: throw Util.missingProperty("pointCount", "point_count", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemotePolylineSegment?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encoded_polyline")
    stringAdapter.toJson(writer, value_.encodedPolyline)
    writer.name("point_count")
    intAdapter.toJson(writer, value_.pointCount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(RemotePolylineSegment)") }
}
