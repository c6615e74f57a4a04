package de.braberio.dynamicannouncements.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("CheckReturnValue", "DEPRECATION", "DEPRECATION_ERROR", "EnumOrdinal", "RedundantNullableReturnType")
internal class RemoteDynamicAnnouncementBannerJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteDynamicAnnouncementBanner>() {

    /**
     * Index order maps to the when branches: 0 is key, 1 is announcements.
     */
    private val options = JsonReader.Options.of("key", "announcements")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Elements are read by the adapter Moshi resolves for RemoteAnnouncementBanner; a failure in
     * any element fails the whole banner.
     */
    private val listAdapter: JsonAdapter<List<RemoteAnnouncementBanner>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RemoteAnnouncementBanner::class.java),
            emptySet(),
            "announcements"
        )

    override fun fromJson(reader: JsonReader): RemoteDynamicAnnouncementBanner {
        reader.beginObject()

        var key: String? = null
        var announcements: List<RemoteAnnouncementBanner>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) throw Util.unexpectedNull("key", "key", reader)
                }

                1 -> {
                    announcements = listAdapter.fromJson(reader)
                    // A JSON null list is rejected here; an empty array passes.
                    if (announcements == null) throw Util.unexpectedNull("announcements", "announcements", reader)
                }
            }
        }
        reader.endObject()

        // Missing keys are reported only after the object is fully read.
        if (key == null) throw Util.missingProperty("key", "key", reader)
        if (announcements == null) throw Util.missingProperty("announcements", "announcements", reader)

        return RemoteDynamicAnnouncementBanner(
            key = key,
            announcements = announcements,
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteDynamicAnnouncementBanner?) {
        // Nullable values must go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("announcements")
        listAdapter.toJson(writer, value.announcements)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 53 is the exact length of the label.
        return StringBuilder(53).append("GeneratedJsonAdapter(RemoteDynamicAnnouncementBanner)").toString()
    }
}
