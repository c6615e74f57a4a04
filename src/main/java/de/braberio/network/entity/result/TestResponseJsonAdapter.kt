/*
 * Reads and writes TestResponse as a JSON object holding only the string "test_item". Unknown
 * fields are skipped. A null or absent test_item makes fromJson throw instead of returning a
 * value.
 */
package de.braberio.network.entity.result

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TestResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TestResponse>() {
  private val options: Options = Options.of("test_item")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "testItem")

  override fun fromJson(reader: JsonReader): TestResponse {
    reader.beginObject()
    var testItem: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Error messages carry both the property name testItem and the JSON name test_item.
        0 -> testItem = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("testItem", "test_item", reader)
      }
    }
    reader.endObject()
    // Throwing here rather than inside the loop is what separates an absent field from an explicit
    // JSON null.
    return TestResponse(
        testItem = testItem ?: throw Util.missingProperty("testItem", "test_item", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TestResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("test_item")
    stringAdapter.toJson(writer, value.testItem)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(TestResponse)") }
}
