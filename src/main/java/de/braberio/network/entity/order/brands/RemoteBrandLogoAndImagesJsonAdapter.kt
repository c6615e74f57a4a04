/*
 * Reads and writes RemoteBrandLogoAndImages as a JSON object with the single key "url". Any other
 * key is skipped.
 */
package de.braberio.network.entity.order.brands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteBrandLogoAndImagesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteBrandLogoAndImages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  /**
   * This adapter is nullable, so a JSON null or a missing url both yield null rather than an
   * error.
   */
  private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RemoteBrandLogoAndImages").append(')') }

  override fun fromJson(reader: JsonReader): RemoteBrandLogoAndImages {
    reader.beginObject()
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "url" occurs more than once, the last value read is kept.
        0 -> url = urlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteBrandLogoAndImages(
        url = url,
    )
  }

  /**
   * The url key is always written, and a null url is passed to the writer as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: RemoteBrandLogoAndImages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
