/*
 * Maps the nine snake_case keys of an autocomplete city object onto RemoteAutoCompleteCity and
 * back. fromJson fills one nullable local per key while it walks the object, then checks them all
 * after endObject. Every key except subdivision_code must be present and non-null;
 * subdivision_code may be missing or null, and then becomes null. Numeric keys go through
 * primitive Long, Int and Float adapters, and location goes through the adapter for the caldalio
 * RemoteCoordinates. toJson writes all nine keys in the same order as the options list.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import de.braberio.network.entity.caldalio.RemoteCoordinates

class RemoteAutoCompleteCityJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAutoCompleteCity>() {

    /**
     * Each name's position is the index selectName returns, so inserting a key here shifts every
     * later branch in fromJson; location is 5 and score is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "legacy_id",
        "name",
        "country_code",
        "subdivision_code",
        "location",
        "slug",
        "timezone_offset_seconds",
        "score"
    )

    /**
     * id, name, country_code and slug all share this adapter, though the property name handed to
     * Moshi names only id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "id")

    /**
     * Requests the primitive long type to match the non-null legacyId property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi
        .adapter(Long::class.javaPrimitiveType!!, emptySet(), "legacyId")

    /**
     * Asks for the same String type as stringAdapter but is typed nullable, so its result can be
     * assigned without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "subdivisionCode")

    private val coordinatesAdapter: JsonAdapter<RemoteCoordinates> = moshi
        .adapter(RemoteCoordinates::class.java, emptySet(), "location")

    /**
     * Reads timezone_offset_seconds as a whole number of seconds; for example, 3600 gives
     * timeZoneOffsetInSeconds 3600.
     */
    private val intAdapter: JsonAdapter<Int> = moshi
        .adapter(Int::class.javaPrimitiveType!!, emptySet(), "timeZoneOffsetInSeconds")

    private val floatAdapter: JsonAdapter<Float> = moshi
        .adapter(Float::class.javaPrimitiveType!!, emptySet(), "score")

    override fun fromJson(reader: JsonReader): RemoteAutoCompleteCity {
        var id: String? = null
        var legacyId: Long? = null
        var name: String? = null
        var countryCode: String? = null
        var subdivisionCode: String? = null
        var location: RemoteCoordinates? = null
        var slug: String? = null
        var timeZoneOffsetInSeconds: Int? = null
        var score: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> legacyId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("legacyId", "legacy_id", reader)
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> countryCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("countryCode", "country_code", reader)
                // There is no null check here, so an explicit null and a missing key both leave
                // subdivisionCode null.
                4 -> subdivisionCode = nullableStringAdapter.fromJson(reader)
                5 -> location = coordinatesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                6 -> slug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)
                // Each branch simply reassigns its local, so a repeated key keeps its last value.
                7 -> timeZoneOffsetInSeconds = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeZoneOffsetInSeconds", "timezone_offset_seconds", reader)
                8 -> score = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("score", "score", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName already consumed the unknown key, and skipping its value as well
                    // keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object is read; an object without score reaches here with
        // score null and throws missingProperty for score.
        return RemoteAutoCompleteCity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            legacyId = legacyId ?: throw Util.missingProperty("legacyId", "legacy_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            countryCode = countryCode ?: throw Util.missingProperty(
                "countryCode",
                "country_code",
                reader
            ),
            subdivisionCode = subdivisionCode,
            location = location ?: throw Util.missingProperty("location", "location", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            timeZoneOffsetInSeconds = timeZoneOffsetInSeconds ?: throw Util.missingProperty(
                "timeZoneOffsetInSeconds",
                "timezone_offset_seconds",
                reader
            ),
            score = score ?: throw Util.missingProperty("score", "score", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteAutoCompleteCity?) {
        // The whole object is never written as JSON null; nullable callers must go through
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("legacy_id")
        longAdapter.toJson(writer, value.legacyId)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)

        writer.name("subdivision_code")
        // Whether a null subdivisionCode appears as "subdivision_code": null or is left out
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.subdivisionCode)

        writer.name("location")
        coordinatesAdapter.toJson(writer, value.location)

        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)

        writer.name("timezone_offset_seconds")
        intAdapter.toJson(writer, value.timeZoneOffsetInSeconds)

        writer.name("score")
        floatAdapter.toJson(writer, value.score)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteAutoCompleteCity)"
}
