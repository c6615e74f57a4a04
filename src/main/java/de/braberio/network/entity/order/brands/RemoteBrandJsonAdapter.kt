/*
 * Converts RemoteBrand to and from a JSON object with one key per property. fromJson collects each
 * known key into a local variable and skips unknown keys. It builds the object only after the
 * closing brace, so required fields are checked once every key has been seen. toJson writes all
 * eight keys in a fixed order, using the same shared sub-adapters as fromJson.
 */
package de.braberio.network.entity.order.brands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteBrandJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteBrand>() {
  /**
   * The key order here sets the indexes used in fromJson. The JSON key "logo" maps to the logos
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "uuid", "type", "status",
      "description", "colorLight", "logo", "images")

  /**
   * This non-null String adapter is shared by name and uuid, the two required properties.
   */
  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "status")

  /**
   * One list adapter serves both logos and images, since both hold RemoteBrandLogoAndImages items.
   */
  private val listAdapter: JsonAdapter<List<RemoteBrandLogoAndImages>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteBrandLogoAndImages::class.java), emptySet(),
      "logos")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RemoteBrand").append(')') }

  override fun fromJson(reader: JsonReader): RemoteBrand {
    reader.beginObject()
    var name: String? = null
    var uuid: String? = null
    var type: String? = null
    var status: Boolean? = null
    var description: String? = null
    var colorLight: String? = null
    var logos: List<RemoteBrandLogoAndImages>? = null
    var images: List<RemoteBrandLogoAndImages>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for name or uuid fails at once through unexpectedNull. A key that never
        // appears is caught later by missingProperty.
        0 -> name = nameAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        1 -> uuid = nameAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("uuid", "uuid", reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        3 -> status = nullableBooleanAdapter.fromJson(reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> colorLight = nullableStringAdapter.fromJson(reader)
        6 -> logos = listAdapter.fromJson(reader)
        7 -> images = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"uuid":"a"} ends the loop with name still null, so this line throws. Optional
    // properties that are absent from the JSON stay null.
    return RemoteBrand(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        type = type,
        status = status,
        description = description,
        colorLight = colorLight,
        logos = logos,
        images = images,
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteBrand?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("uuid")
    nameAdapter.toJson(writer, value_.uuid)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("status")
    nullableBooleanAdapter.toJson(writer, value_.status)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("colorLight")
    nullableStringAdapter.toJson(writer, value_.colorLight)
    // The logos property is written back under the key "logo", matching the read side.
    writer.name("logo")
    listAdapter.toJson(writer, value_.logos)
    writer.name("images")
    listAdapter.toJson(writer, value_.images)
    writer.endObject()
  }
}
