/*
 * Reads and writes RemoteDynamicAnnouncementCard with Moshi, handing the key, the dismissible flag
 * and the card list to three adapters built once per instance. fromJson accepts the three names in
 * any order and skips unknown ones. It throws on a null value at once, and after the object ends
 * it throws on any property that never appeared. toJson writes all three in a fixed order.
 */
package de.braberio.dynamicannouncements.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("CheckReturnValue", "DEPRECATION", "DEPRECATION_ERROR", "EnumOrdinal", "RedundantNullableReturnType")
internal class RemoteDynamicAnnouncementCardJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteDynamicAnnouncementCard>() {

    /**
     * Indexes 0, 1 and 2 here must line up with the matching branches in fromJson.
     */
    private val options = JsonReader.Options.of("key", "dismissible", "announcements")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "dismissible")

    /**
     * Built from a parameterized List type so each element goes through Moshi's adapter for
     * RemoteAnnouncementCard.
     */
    private val listAdapter: JsonAdapter<List<RemoteAnnouncementCard>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RemoteAnnouncementCard::class.java),
            emptySet(), "announcements"
        )

    override fun fromJson(reader: JsonReader): RemoteDynamicAnnouncementCard {
        reader.beginObject()

        // Nullable slots tell an absent property apart from a read value; a body with only key and
        // announcements leaves dismissible null and fails at the checks after endObject.
        var key: String? = null
        var dismissible: Boolean? = null
        var announcements: List<RemoteAnnouncementCard>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName is required because selectName leaves an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) throw Util.unexpectedNull("key", "key", reader)
                }

                1 -> {
                    dismissible = booleanAdapter.fromJson(reader)
                    if (dismissible == null) throw Util.unexpectedNull("dismissible", "dismissible", reader)
                }

                2 -> {
                    announcements = listAdapter.fromJson(reader)
                    if (announcements == null) throw Util.unexpectedNull("announcements", "announcements", reader)
                }
            }
        }
        reader.endObject()

        if (key == null) throw Util.missingProperty("key", "key", reader)
        if (dismissible == null) throw Util.missingProperty("dismissible", "dismissible", reader)
        if (announcements == null) throw Util.missingProperty("announcements", "announcements", reader)

        return RemoteDynamicAnnouncementCard(
            key = key,
            dismissible = dismissible,
            announcements = announcements,
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteDynamicAnnouncementCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The write order matches options and always includes every required name, so fromJson can
        // read this output without a missing-property error.
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("dismissible")
        booleanAdapter.toJson(writer, value.dismissible)
        writer.name("announcements")
        listAdapter.toJson(writer, value.announcements)
        writer.endObject()
    }

    override fun toString(): String {
        // 51 is the exact length of the appended text, so the builder never has to grow.
        return StringBuilder(51).append("GeneratedJsonAdapter(RemoteDynamicAnnouncementCard)").toString()
    }
}
