/*
 * Reads and writes RemoteItinerary objects. Both fields are nullable and have no required check,
 * so an empty object {} decodes to RemoteItinerary(null, null) and a missing key never throws.
 * Nested segments and carriers are decoded by the adapters Moshi supplies for those types.
 */
package de.braberio.network.entity.search.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class RemoteItineraryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteItinerary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("segments", "carriers")

  /**
   * Reads the JSON key segments into remoteSegments; toJson writes it back under the same key.
   */
  private val remoteSegmentsAdapter: JsonAdapter<List<RemoteSegment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteSegment::class.java),
      emptySet(), "remoteSegments")

  private val carriersAdapter: JsonAdapter<RemoteCarriers?> =
      moshi.adapter(RemoteCarriers::class.java, emptySet(), "carriers")

  public override fun toString(): String = "GeneratedJsonAdapter(RemoteItinerary)"

  public override fun fromJson(reader: JsonReader): RemoteItinerary {
    var remoteSegments: List<RemoteSegment>? = null
    var carriers: RemoteCarriers? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // No branch checks for null, so a JSON null for either key leaves that field null.
      when (reader.selectName(options)) {
        0 -> remoteSegments = remoteSegmentsAdapter.fromJson(reader)
        1 -> carriers = carriersAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteItinerary(
        remoteSegments = remoteSegments,
        carriers = carriers,
    )
  }

  public override fun toJson(writer: JsonWriter, value: RemoteItinerary?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written on each call, in the order of options.
    writer.beginObject()
    writer.name("segments")
    remoteSegmentsAdapter.toJson(writer, value.remoteSegments)
    writer.name("carriers")
    carriersAdapter.toJson(writer, value.carriers)
    writer.endObject()
  }
}
