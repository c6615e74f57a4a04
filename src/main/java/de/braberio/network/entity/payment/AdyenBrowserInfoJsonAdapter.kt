/*
 * Reads and writes AdyenBrowserInfo as an object with acceptHeader and userAgent, both required
 * non-null strings served by one shared String adapter. fromJson tracks each field with a Set
 * flag. It throws on an explicit null as soon as that value is read, and it throws for an absent
 * key after endObject. toJson writes both keys in a fixed order.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class AdyenBrowserInfoJsonAdapter(moshi: Moshi) :
  JsonAdapter<AdyenBrowserInfo>() {
    private val options: Options = Options.of("acceptHeader", "userAgent")

    /**
     * Shared by both fields, although it is looked up under the acceptHeader name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(),
        "acceptHeader")

    /**
     * The buildString capacity equals the label length: 21 characters for the prefix, 16 for
     * AdyenBrowserInfo and 1 for the closing parenthesis make 38.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AdyenBrowserInfo").append(')')
    }

    public override fun fromJson(reader: JsonReader): AdyenBrowserInfo {
        reader.beginObject()
        var acceptHeader: String? = null
          var acceptHeaderSet = false
          var userAgent: String? = null
          var userAgentSet = false
        // Keys outside options are skipped, and a repeated key keeps the last non-null value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                  acceptHeader = stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("acceptHeader", "acceptHeader", reader)
                  acceptHeaderSet = true
                  }
                1 -> {
                  userAgent = stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("userAgent", "userAgent", reader)
                  userAgentSet = true
                  }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdyenBrowserInfo(
            acceptHeader = if (acceptHeaderSet) acceptHeader as String else
            throw Util.missingProperty("acceptHeader", "acceptHeader", reader),
            userAgent = if (userAgentSet) userAgent as String else
            throw Util.missingProperty("userAgent", "userAgent", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: AdyenBrowserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("acceptHeader")
        stringAdapter.toJson(writer, value.acceptHeader)
        writer.name("userAgent")
        stringAdapter.toJson(writer, value.userAgent)
        writer.endObject()
    }
}
