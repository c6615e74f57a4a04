/*
 * Reads and writes PolylineGeometriesResponse JSON with Moshi. fromJson walks the object's names
 * and hands the segments array to a list adapter resolved for RemotePolylineSegment elements.
 * toJson writes the one segments field back through that adapter.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class PolylineGeometriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PolylineGeometriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("segments")

  private val segmentsAdapter: JsonAdapter<List<RemotePolylineSegment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemotePolylineSegment::class.java), emptySet(), "segments")

  public override fun fromJson(reader: JsonReader): PolylineGeometriesResponse? {
    reader.beginObject()
    var segments: List<RemotePolylineSegment>? = null
    while (reader.hasNext()) {
      // selectName gives 0 for segments and -1 for any other name, whose value is skipped. A
      // repeated segments key keeps the last one read.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> segments = segmentsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("segments", "segments", reader)
      }
    }
    reader.endObject()
    // A missing segments key fails here with missingProperty, and an explicit null fails earlier
    // with unexpectedNull, so every built response holds a list.
    return PolylineGeometriesResponse(
        segments = segments ?: throw Util.missingProperty("segments", "segments", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PolylineGeometriesResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("segments")
    segmentsAdapter.toJson(writer, value_.segments)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(PolylineGeometriesResponse)") }
}
