/*
 * Converts LocalPassengerDestination to and from a two-key JSON object. fromJson walks the
 * object's names, fills nullable locals for "id" and "name", and discards any other key. After
 * endObject it requires both values. toJson writes the same two keys in the same order.
 */
package de.braberio.storage.entity.passenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalPassengerDestinationJsonAdapter(moshi: Moshi) : JsonAdapter<LocalPassengerDestination>()
    {
  /**
   * Index 0 is "id" and index 1 is "name", matching the when branches below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id",
          "name")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(kotlin.Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): LocalPassengerDestination {
    var id: Long? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "id" throws immediately rather than being treated as absent.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {"name":"X"} fails here because id was never assigned.
    return LocalPassengerDestination(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null, and nullSafe() is needed for nullable use.
   */
  override fun toJson(writer: JsonWriter, value: LocalPassengerDestination?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LocalPassengerDestination)"
}
