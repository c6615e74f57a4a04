/*
 * Reads and writes RemoteTicketDetailsUspLink as a JSON object with the keys "text" and "url".
 * Other keys are skipped, and both keys are written back in that order.
 */
package de.braberio.network.entity.order.brands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteTicketDetailsUspLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteTicketDetailsUspLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "url")

  /**
   * One nullable String adapter is reused for text and url, so either value may be null or
   * missing.
   */
  private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RemoteTicketDetailsUspLink").append(')') }

  override fun fromJson(reader: JsonReader): RemoteTicketDetailsUspLink {
    reader.beginObject()
    var text: String? = null
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = textAdapter.fromJson(reader)
        // Index 1 follows the order of options, so this branch reads url even though the adapter
        // is named for text.
        1 -> url = textAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteTicketDetailsUspLink(
        text = text,
        url = url,
    )
  }

  /**
   * Null properties are passed to the writer as JSON null, and the writer's serializeNulls setting
   * decides whether the key is kept.
   */
  override fun toJson(writer: JsonWriter, value_: RemoteTicketDetailsUspLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, value_.text)
    writer.name("url")
    textAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
