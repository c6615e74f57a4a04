/*
 * Reads and writes RemoteCarrier objects. All three fields are non-null strings, so one shared
 * String adapter handles every value, and a null or missing key fails the whole parse.
 */
package de.braberio.network.entity.search.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteCarrierJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteCarrier>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "fromUuid", "toUuid")

  /**
   * Shared by all three fields, since each is a plain String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = "GeneratedJsonAdapter(RemoteCarrier)"

  public override fun fromJson(reader: JsonReader): RemoteCarrier {
    var name: String? = null
    var from: String? = null
    var to: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0, 1 or 2 by position in options, or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        1 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from",
            "fromUuid", reader)
        2 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "toUuid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field still null after the object closes was never sent. For example,
    // {"name":"A","fromUuid":"x"} ends here with missingProperty for to, reported under the JSON
    // key toUuid.
    return RemoteCarrier(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        from = from ?: throw Util.missingProperty("from", "fromUuid", reader),
        to = to ?: throw Util.missingProperty("to", "toUuid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RemoteCarrier?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written as fromUuid and toUuid, matching what fromJson reads.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("fromUuid")
    stringAdapter.toJson(writer, value.from)
    writer.name("toUuid")
    stringAdapter.toJson(writer, value.to)
    writer.endObject()
  }
}
