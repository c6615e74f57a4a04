/*
 * Converts RemoteTripLayout to and from JSON with Moshi's streaming API. fromJson reads trip_uid
 * and leg_layouts in any order, skips other keys, and throws if either is null or absent. toJson
 * writes both keys in that order.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RemoteTripLayoutJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteTripLayout>() {
  private val options: Options = Options.of("trip_uid",
      "leg_layouts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tripUid")

  /**
   * Conversion of each element is delegated to the adapter this Moshi instance provides for
   * RemoteLegLayout.
   */
  private val listOfRemoteLegLayoutAdapter: JsonAdapter<List<RemoteLegLayout>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, RemoteLegLayout::class.java), emptySet(), "legLayouts")

  override fun fromJson(reader: JsonReader): RemoteTripLayout {
    reader.beginObject()
    var tripUid: String? = null
    var legLayouts: List<RemoteLegLayout>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tripUid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tripUid", "trip_uid",
            reader)

        // A JSON null list fails here, while an empty list is accepted and yields an empty
        // legLayouts.
        1 -> legLayouts = listOfRemoteLegLayoutAdapter.fromJson(reader) ?: throw unexpectedNull(
            "legLayouts", "leg_layouts", reader)

        -1 -> {
          // Consumes the unknown key and its value so the next hasNext call sees the following
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing trip_uid or leg_layouts key throws missingProperty, naming both the property and
    // the JSON key.
    return RemoteTripLayout(
        tripUid ?: throw missingProperty("tripUid", "trip_uid", reader),
        legLayouts ?: throw missingProperty("legLayouts", "leg_layouts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteTripLayout?) {
    // A null layout is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trip_uid")
    stringAdapter.toJson(writer, value.tripUid)
    writer.name("leg_layouts")
    listOfRemoteLegLayoutAdapter.toJson(writer, value.legLayouts)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RemoteTripLayout)"
}
