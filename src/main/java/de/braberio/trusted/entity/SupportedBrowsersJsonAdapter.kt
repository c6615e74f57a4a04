/*
 * Converts SupportedBrowsers to and from JSON by passing the single supported_browsers list to a
 * list adapter obtained from Moshi, which handles each element with the BrowserInfo adapter Moshi
 * supplies. The model has no default values, so fromJson always calls the primary constructor and
 * needs no reflective path.
 */
package de.braberio.trusted.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

class SupportedBrowsersJsonAdapter(moshi: Moshi) : JsonAdapter<SupportedBrowsers>() {
    private val options: Options = Options.of("supported_browsers")
    private val browsersAdapter: JsonAdapter<List<BrowserInfo>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, BrowserInfo::class.java),
        emptySet(), "browsers"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SupportedBrowsers)"
    override fun fromJson(reader: JsonReader): SupportedBrowsers? = with(reader) {
        var browsers: List<BrowserInfo>? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // A JSON null fails at once. Any other key is skipped, and a repeated
                // supported_browsers key keeps the last list.
                0 -> browsers = browsersAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "browsers",
                        "supported_browsers",
                        this
                    )
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // An object without supported_browsers, such as {}, throws missingProperty rather than
        // yielding an empty list.
        SupportedBrowsers(
            browsers = browsers ?: throw Util.missingProperty(
                "browsers",
                "supported_browsers",
                this
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: SupportedBrowsers?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("supported_browsers")
        // An empty list is written as an empty array, not left out.
        browsersAdapter.toJson(writer, value.browsers)
        writer.endObject()
    }
}
