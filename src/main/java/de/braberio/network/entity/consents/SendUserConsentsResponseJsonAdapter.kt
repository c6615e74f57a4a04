/*
 * Reads and writes SendUserConsentsResponse as a JSON object holding one string key, requestId.
 * Reading skips other keys and throws when requestId is absent or null. Writing rejects a null
 * value.
 */
package de.braberio.network.entity.consents

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SendUserConsentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendUserConsentsResponse>() {
  private val options: Options = Options.of("requestId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  override fun toString(): String {
    // 46 is the exact label length: 20 for GeneratedJsonAdapter, 2 for the brackets and 24 for
    // SendUserConsentsResponse.
    return buildString(46) {
      append("GeneratedJsonAdapter")
      append("(").append("SendUserConsentsResponse").append(")")
    }
  }
  override fun fromJson(reader: JsonReader): SendUserConsentsResponse {
    var requestId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
            "requestId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A reply without requestId fails here, after the whole object has been consumed, instead of
    // yielding a partial object.
    return SendUserConsentsResponse(requestId = requestId ?: throw Util.missingProperty("requestId",
        "requestId", reader))
  }

  override fun toJson(writer: JsonWriter, value: SendUserConsentsResponse?) {
    // Null values are accepted only when callers wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value.requestId)
    writer.endObject()
  }
}
