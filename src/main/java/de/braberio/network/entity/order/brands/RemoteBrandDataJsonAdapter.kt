/*
 * Reads and writes RemoteBrandData as a JSON object whose only known key is "brand". The value of
 * that key is passed to Moshi's adapter for RemoteBrand.
 */
package de.braberio.network.entity.order.brands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteBrandDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteBrandData>() {
  /**
   * selectName returns the position of a matched key in this list, so 0 means "brand" and -1 means
   * an unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand")

  private val brandAdapter: JsonAdapter<RemoteBrand?> = moshi.adapter(RemoteBrand::class.java,
      emptySet(), "brand")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RemoteBrandData").append(')') }

  override fun fromJson(reader: JsonReader): RemoteBrandData {
    reader.beginObject()
    var brand: RemoteBrand? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key and an explicit JSON null both leave brand null. If the key repeats, the
        // last value read wins.
        0 -> brand = brandAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteBrandData(
        brand = brand,
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteBrandData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    brandAdapter.toJson(writer, value_.brand)
    writer.endObject()
  }
}
