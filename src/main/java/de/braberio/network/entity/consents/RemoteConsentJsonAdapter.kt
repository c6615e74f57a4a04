/*
 * Converts RemoteConsent to and from a JSON object with the keys uuid, description, collectionType
 * and displayText. fromJson reads the keys in any order and collects each value into a nullable
 * local, then builds the object at the end. uuid, description and collectionType must be present
 * and non-null, while displayText may be absent or null. toJson writes all four keys in a fixed
 * order.
 */
package de.braberio.network.entity.consents

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteConsentJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConsent>() {
  /**
   * The order of these names sets the indices 0 to 3 that the when branches in fromJson rely on,
   * so reordering one without the other would send values to the wrong fields.
   */
  private val options: Options = Options.of("uuid", "description", "collectionType",
      "displayText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val collectionTypeAdapter: JsonAdapter<RemoteConsent.CollectionType> =
      moshi.adapter(RemoteConsent.CollectionType::class.java, emptySet(), "collectionType")

  /**
   * label gets its own nullable-typed adapter so that a null displayText passes through instead of
   * throwing.
   */
  private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun toString(): String {
    return buildString(35) {
      append("GeneratedJsonAdapter")
      append("(").append("RemoteConsent").append(")")
    }
  }
  override fun fromJson(reader: JsonReader): RemoteConsent {
    var uuid: String? = null
    var description: String? = null
    var collectionType: RemoteConsent.CollectionType? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        2 -> collectionType = collectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "collectionType", "collectionType", reader)
        // There is no null check here, so an explicit null leaves label null, the same as a
        // missing key.
        3 -> label = labelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported with the Kotlin property name first and the JSON key
    // second.
    return RemoteConsent(uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader), description =
        description ?: throw Util.missingProperty("description", "description", reader), collectionType =
        collectionType ?: throw Util.missingProperty("collectionType", "collectionType", reader), label =
        label)
  }

  override fun toJson(writer: JsonWriter, value: RemoteConsent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("collectionType")
    collectionTypeAdapter.toJson(writer, value.collectionType)
    writer.name("displayText")
    labelAdapter.toJson(writer, value.label)
    writer.endObject()
  }
}
