/*
 * Converts LocalCity to and from a JSON object by hand, key by key. It uses one Moshi adapter per
 * value type instead of per property, so the same String adapter serves four fields. Reading
 * collects each known key into a nullable local, skips unknown keys, and builds the city only
 * after the closing brace. Writing emits all eight keys in a fixed order.
 */
package de.braberio.storage.entity.caldalio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.braberio.storage.entity.LocalCoordinates

class LocalCityJsonAdapter(moshi: Moshi) : JsonAdapter<LocalCity>() {
  /**
   * The position of each name here is the index that selectName returns, so the branches in
   * fromJson must follow this order; for example, "slug" is index 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "coordinates",
      "uuid",
      "slug",
      "country",
      "subdivision",
      "timezone_offset_seconds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Shared by name, uuid, slug and countryCode, since all four are non-null Strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val coordinatesAdapter: JsonAdapter<LocalCoordinates> =
      moshi.adapter(LocalCoordinates::class.java, emptySet(), "coordinates")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subdivisionCode")

  /**
   * The boxed Integer class is used so that a JSON null can be read into the nullable Int rather
   * than failing as a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "timeZoneOffsetInSeconds")

  /**
   * Required keys that are explicitly null fail at once through unexpectedNull, while required
   * keys that never appear fail after endObject through missingProperty. If a key repeats, the
   * later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): LocalCity {
    var id: Long? = null
    var name: String? = null
    var coordinates: LocalCoordinates? = null
    var uuid: String? = null
    var slug: String? = null
    var countryCode: String? = null
    var subdivisionCode: String? = null
    var timeZoneOffsetInSeconds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        2 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates",
            "coordinates", reader)
        3 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
            "uuid", reader)
        4 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug",
            "slug", reader)
        5 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
            "country", reader)
        // A JSON null or a missing "subdivision" both leave subdivisionCode null, and neither case
        // throws.
        6 -> subdivisionCode = nullableStringAdapter.fromJson(reader)
        7 -> timeZoneOffsetInSeconds = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks the six required locals in declaration order, so the first missing one, such as "id",
    // is the one reported.
    return LocalCity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "country", reader),
        subdivisionCode = subdivisionCode,
        timeZoneOffsetInSeconds = timeZoneOffsetInSeconds
    )
  }

  /**
   * Each property goes through the same adapter that reads it. For the two nullable fields,
   * whether a null is actually written depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: LocalCity?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value.coordinates)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.name("country")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("subdivision")
    nullableStringAdapter.toJson(writer, value.subdivisionCode)
    writer.name("timezone_offset_seconds")
    nullableIntAdapter.toJson(writer, value.timeZoneOffsetInSeconds)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LocalCity)"
}
