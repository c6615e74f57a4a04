/*
 * Maps a JSON object with the string keys name, html and title onto RemoteOrderInfoBlock and back.
 * fromJson collects the values key by key into nullable locals, skipping names not in options, and
 * builds the object only once the closing brace is read. An explicit null for a known key throws
 * while reading, and a key left out throws afterwards. toJson writes the three keys in a fixed
 * order.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteOrderInfoBlockJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteOrderInfoBlock>() {
    val options: JsonReader.Options = JsonReader.Options.of("name", "html", "title")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): RemoteOrderInfoBlock {
        reader.beginObject()
        var name: String? = null
        var html: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            // For {"title":"T","name":"n","html":"<p/>","x":1}, selectName yields 2, 0, 1 and -1,
            // so "x" and its value are skipped and the order of the keys does not matter.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in parameter order, so an object lacking both name and title reports
        // name.
        return RemoteOrderInfoBlock(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            html = html ?: throw Util.missingProperty("html", "html", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteOrderInfoBlock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("html")
        stringAdapter.toJson(writer, value_.html)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteOrderInfoBlock)"
}
