/*
 * Maps a JSON object holding a key string and a list of announcement banners to
 * RemoteDynamicAnnouncementBanner and back. Parsing accepts the two names in any order and ignores
 * all others, and it throws if either value is null or absent. Writing always emits key, then
 * announcements.
 */
package de.braberio.dynamicannouncements.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Reads and writes RemoteDynamicAnnouncementBanner; both fields are required. */
internal class RemoteDynamicAnnouncementBannerJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteDynamicAnnouncementBanner>() {

    private val options = JsonReader.Options.of("key", "announcements")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * The element type comes from a parameterized List type, so Moshi resolves an adapter for
     * RemoteAnnouncementBanner and applies it to each element.
     */
    private val listAdapter: JsonAdapter<List<RemoteAnnouncementBanner>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RemoteAnnouncementBanner::class.java),
            emptySet(), "announcements"
        )

    override fun fromJson(reader: JsonReader): RemoteDynamicAnnouncementBanner {
        var key: String? = null
        var announcements: List<RemoteAnnouncementBanner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> announcements = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("announcements", "announcements", reader)
                else -> {
                    // Unknown names make selectName return -1 without consuming the name, hence
                    // skipName before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These elvis throws run only after endObject, so a missing property is reported once the
        // whole object has been read.
        return RemoteDynamicAnnouncementBanner(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            announcements = announcements ?: throw Util.missingProperty("announcements", "announcements", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteDynamicAnnouncementBanner?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("announcements")
        listAdapter.toJson(writer, value.announcements)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteDynamicAnnouncementBanner)"
}
