/*
 * Converts RemoteOperator to and from a JSON object with one key, "label", using a Moshi string
 * adapter for its value. Reading matches names against a prepared option list, skips unknown keys,
 * and fails if label is null or absent. Writing emits only label.
 */
package de.braberio.network.entity.trip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Generated from [RemoteOperator] by the Moshi Kotlin Codegen plugin. */
@Suppress("DEPRECATION")
class RemoteOperatorJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteOperator>() {

  /**
   * selectName returns index 0 for "label", and the when branch in fromJson relies on that
   * position.
   */
  val options: JsonReader.Options = JsonReader.Options.of("label")
  val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "label")

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(RemoteOperator)") }

  override fun fromJson(reader: JsonReader): RemoteOperator {
    var label: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here, before the later check for a missing property.
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteOperator(
        label = label ?: throw Util.missingProperty("label", "label", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteOperator?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}
