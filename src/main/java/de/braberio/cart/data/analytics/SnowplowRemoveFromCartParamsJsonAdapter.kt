/*
 * Converts SnowplowRemoveFromCartParams to and from a JSON object with Moshi. fromJson reads the
 * object key by key into nullable locals and builds the data class only after endObject, so each
 * field is checked once the whole object has been read. toJson writes the three keys in a fixed
 * order, and one string adapter serves all three fields.
 */
package de.braberio.cart.data.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress("DEPRECATION")
internal class SnowplowRemoveFromCartParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SnowplowRemoveFromCartParams>() {
  /**
   * The order of keys here fixes the index that selectName returns: item_id is 0, origin is 1 and
   * destination is 2. A name not in the list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("item_id", "origin", "destination")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
  public override fun fromJson(reader: JsonReader): SnowplowRemoveFromCartParams {
    var id: String? = null
    var origin: String? = null
    var destination: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for a known key fails at once through unexpectedNull. A repeated key
      // simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> id =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "item_id", reader)
        1 ->
            origin =
                stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin",
                    reader)
        2 ->
            destination =
                stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination",
                    "destination", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and raises missingProperty here. For
    // example, {"item_id":"7","origin":"A"} fails on destination.
    return SnowplowRemoveFromCartParams(
        id = id ?: throw Util.missingProperty("id", "item_id", reader),
        origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
        destination = destination ?: throw Util.missingProperty("destination", "destination",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SnowplowRemoveFromCartParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("origin")
    stringAdapter.toJson(writer, value.origin)
    writer.name("destination")
    stringAdapter.toJson(writer, value.destination)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SnowplowRemoveFromCartParams").append(')') }
}
