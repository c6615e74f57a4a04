/*
 * Reads and writes RemoteAnnouncementBanner JSON with Moshi by matching keys against a fixed
 * options table. Required fields go through a non-null string adapter and optional ones through a
 * nullable one. fromJson checks required fields twice: once for explicit nulls while reading, and
 * once for absence after the object closes.
 */
package de.braberio.dynamicannouncements.data.entity

import com.squareup.moshi.JsonReader.Options as JsonOptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonDataException2

class RemoteAnnouncementBannerJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAnnouncementBanner>() {
    /**
     * This order fixes the indexes selectName returns, 0 for locale through 3 for url; reorder it
     * only together with the when branches.
     */
    private val options: JsonOptions = JsonOptions.of(
        "locale",
        "title",
        "action_text",
        "url",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "locale",
    )

    /**
     * Used for the optional fields, so a JSON null is stored as null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "actionText",
    )

    /**
     * 46 is the exact length of the appended text, so the builder is sized once.
     */
    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(RemoteAnnouncementBanner)") }

    override fun fromJson(reader: JsonReader): RemoteAnnouncementBanner {
        reader.beginObject()

        var locale: String? = null
        var title: String? = null

        var actionText: String? = null
        var url: String? = null

        // Unknown keys give -1 and are skipped with their values, and a repeated key overwrites
        // the earlier value. Example: {"locale":"de","title":"Hi","extra":1} yields a banner with
        // null actionText and url.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "locale": null fails here with unexpectedNull, unlike the
                    // missingProperty error raised when the key never appears.
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw JsonDataException2.unexpectedNull("locale", "locale", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw JsonDataException2.unexpectedNull("title", "title", reader)
                    }
                }

                2 -> actionText = nullableStringAdapter.fromJson(reader)
                3 -> url = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Runs after endObject, so a missing field is reported only after the whole object has
        // been consumed.
        if (locale == null) {
            throw JsonDataException2.missingProperty("locale", "locale", reader)
        }
        if (title == null) {
            throw JsonDataException2.missingProperty("title", "title", reader)
        }

        return RemoteAnnouncementBanner(
            locale = locale,
            title = title,
            actionText = actionText,
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteAnnouncementBanner?) {
        // Accepts only non-null values; nullSafe() wraps the adapter to handle null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Writes all four names in a fixed order; the optional fields go through the nullable
        // adapter, so a null value is passed to the writer instead of failing.
        writer.beginObject()

        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("action_text")
        nullableStringAdapter.toJson(writer, value_.actionText)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.endObject()
    }
}
