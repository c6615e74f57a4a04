/*
 * Moshi adapter for RemoteAnnouncementCard that matches keys through an options table and fills
 * eight local variables, four required and four optional. Required fields are checked in two
 * steps: an explicit JSON null throws while reading, and a key that never appeared throws after
 * the object closes. toJson mirrors the reader and writes every field under the same names.
 */
package de.braberio.dynamicannouncements.data.entity

import com.squareup.moshi.JsonReader.Options as JsonOptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonDataException2

class RemoteAnnouncementCardJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAnnouncementCard>() {
    /**
     * selectName returns the position in this list, so locale is 0, description 4 and icon_url 7;
     * the when branches depend on this order.
     */
    private val options: JsonOptions = JsonOptions.of(
        "locale",
        "overline",
        "title",
        "image_url",
        "description",
        "action_text",
        "url",
        "icon_url",
    )

    /**
     * Shared by all four required fields; each result is checked for null straight after it is
     * read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "locale",
    )

    /**
     * Shared by the four optional fields, which keep a JSON null as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "imageUrl",
    )

    /**
     * 44 matches the length of the appended text.
     */
    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(RemoteAnnouncementCard)") }

    override fun fromJson(reader: JsonReader): RemoteAnnouncementCard {
        reader.beginObject()

        var locale: String? = null
        var overline: String? = null
        var title: String? = null

        var imageUrl: String? = null
        var description: String? = null
        var actionText: String? = null
        var url: String? = null
        var iconUrl: String? = null

        // Keys may arrive in any order; unknown keys give -1 and are skipped with their values,
        // and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw JsonDataException2.unexpectedNull("locale", "locale", reader)
                    }
                }
                1 -> {
                    overline = stringAdapter.fromJson(reader)
                    if (overline == null) {
                        throw JsonDataException2.unexpectedNull("overline", "overline", reader)
                    }
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw JsonDataException2.unexpectedNull("title", "title", reader)
                    }
                }

                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> {
                    // description is required even though its index sits between optional keys, so
                    // a null here throws just as it does for locale.
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw JsonDataException2.unexpectedNull("description", "description", reader)
                    }
                }
                5 -> actionText = nullableStringAdapter.fromJson(reader)
                6 -> url = nullableStringAdapter.fromJson(reader)
                7 -> iconUrl = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The checks run in declaration order, so only the first missing field is reported.
        // Example: JSON with locale and title but no overline or description throws for overline.
        if (locale == null) {
            throw JsonDataException2.missingProperty("locale", "locale", reader)
        }
        if (overline == null) {
            throw JsonDataException2.missingProperty("overline", "overline", reader)
        }
        if (title == null) {
            throw JsonDataException2.missingProperty("title", "title", reader)
        }
        if (description == null) {
            throw JsonDataException2.missingProperty("description", "description", reader)
        }

        // Every required variable is non-null at this point, so smart casts let them pass to the
        // non-null parameters.
        return RemoteAnnouncementCard(
            locale = locale,
            overline = overline,
            title = title,
            imageUrl = imageUrl,
            description = description,
            actionText = actionText,
            url = url,
            iconUrl = iconUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteAnnouncementCard?) {
        // Refuses null; wrap the adapter with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Names are written in the same order as the options list, with the nullable adapter used
        // for the four optional fields.
        writer.beginObject()

        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)

        writer.name("overline")
        stringAdapter.toJson(writer, value_.overline)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("action_text")
        nullableStringAdapter.toJson(writer, value_.actionText)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value_.iconUrl)

        writer.endObject()
    }
}
