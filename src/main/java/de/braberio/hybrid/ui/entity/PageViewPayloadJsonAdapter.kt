/*
 * Maps a page-view payload to and from a JSON object with one required string key, url, and hands
 * the string itself to the String adapter that Moshi supplies. Unknown keys are skipped, and a
 * repeated url keeps its last value. fromJson throws if url is missing or null.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PageViewPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<PageViewPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): PageViewPayload {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = urlAdapter.fromJson(reader)
                    // An explicit JSON null arrives here as null and raises an unexpected-null
                    // error; an absent key is caught only after the object is closed and raises a
                    // missing-property error instead.
                    if (url == null) throw Util.unexpectedNull("url", "url", reader)
                }
            }
        }
        reader.endObject()
        if (url == null) throw Util.missingProperty("url", "url", reader)
        return PageViewPayload(url)
    }

    override fun toJson(writer: JsonWriter, value: PageViewPayload?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PageViewPayload)"
}
