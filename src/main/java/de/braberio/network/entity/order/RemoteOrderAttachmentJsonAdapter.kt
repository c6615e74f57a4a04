/*
 * Reads and writes a JSON object with the four string keys title, rel, href and type as a
 * RemoteOrderAttachment. fromJson walks the object's keys once, storing each known value in a
 * nullable local and skipping unknown keys. It checks that all four were seen only after the
 * object closes, so the keys may arrive in any order. toJson writes the four keys back in a fixed
 * order through the same string adapter.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteOrderAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteOrderAttachment>() {
    /**
     * The position in this list is the index matched in fromJson: "title" is 0, "rel" 1, "href" 2
     * and "type" 3, and selectName gives -1 for any other name.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "rel", "href", "type")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): RemoteOrderAttachment {
        reader.beginObject()
        var title: String? = null
        var rel: String? = null
        var href: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while a repeated key simply overwrites the
                // value read earlier.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> rel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rel", "rel", reader)
                2 -> href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteOrderAttachment(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            rel = rel ?: throw Util.missingProperty("rel", "rel", reader),
            href = href ?: throw Util.missingProperty("href", "href", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteOrderAttachment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("rel")
        stringAdapter.toJson(writer, value_.rel)
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteOrderAttachment)"
}
