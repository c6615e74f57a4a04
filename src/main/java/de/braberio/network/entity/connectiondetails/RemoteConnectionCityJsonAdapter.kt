/*
 * Maps a city JSON object, including its station list, onto RemoteConnectionCity and back. Five
 * keys must be present and non-null. subdivision_code and timezone_offset_seconds may be absent or
 * null. stations must be an array whose elements go to the adapter Moshi resolves for
 * RemoteConnectionStation. fromJson reads keys in any order and checks presence only after the
 * object closes, while toJson writes all eight keys in a fixed order.
 */
package de.braberio.network.entity.connectiondetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class RemoteConnectionCityJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConnectionCity>() {
    /**
     * Indices 0 to 7 in this list are the branch numbers in fromJson, so changing the order means
     * renumbering those branches.
     */
    private val options = JsonReader.Options.of("name", "id", "legacy_id", "slug", "country_code", "subdivision_code",
        "timezone_offset_seconds", "stations")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "legacyId")

    /**
     * It uses the same String type as stringAdapter but is typed nullable, so subdivision_code can
     * hold null without an error.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "subdivisionCode")

    /**
     * javaObjectType requests the boxed Integer, so a JSON null can be read into the nullable
     * offset.
     */
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "timeZoneOffsetInSeconds")

    /**
     * Built from a parameterized List type so that Moshi decodes each element as a
     * RemoteConnectionStation. An empty array gives an empty list, which passes the presence
     * check.
     */
    private val listAdapter = moshi.adapter<List<RemoteConnectionStation>>(Types.newParameterizedType(List::class.java,
        RemoteConnectionStation::class.java), emptySet(),
        "stations")

    override fun fromJson(reader: JsonReader): RemoteConnectionCity {
        var name: String? = null
        var id: String? = null
        var legacyId: Long? = null
        var slug: String? = null
        var countryCode: String? = null
        var subdivisionCode: String? = null
        var timeZoneOffsetInSeconds: Int? = null
        var stations: List<RemoteConnectionStation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                2 -> legacyId = longAdapter.fromJson(reader) ?: throw unexpectedNull("legacyId", "legacy_id", reader)
                3 -> slug = stringAdapter.fromJson(reader) ?: throw unexpectedNull("slug", "slug", reader)
                4 -> countryCode =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("countryCode", "country_code", reader)
                // The optional fields take whatever the adapter returns, null included. An absent
                // key keeps its initial null, so a missing key and an explicit null give the same
                // result.
                5 -> subdivisionCode = nullableStringAdapter.fromJson(reader)
                6 -> timeZoneOffsetInSeconds = integerAdapter.fromJson(reader)
                7 -> stations =
                    listAdapter.fromJson(reader) ?: throw unexpectedNull("stations", "stations", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys missing from the object fail here with missingProperty, while the two
        // optional ones pass through as null. For example, an object with name, id, legacy_id 5,
        // slug, country_code and stations [] yields a city with no subdivision, no offset and an
        // empty station list.
        return RemoteConnectionCity(
            name = name ?: throw missingProperty("name", "name", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            legacyId = legacyId ?: throw missingProperty("legacyId", "legacy_id", reader),
            slug = slug ?: throw missingProperty("slug", "slug", reader),
            countryCode = countryCode ?: throw missingProperty("countryCode", "country_code", reader),
            subdivisionCode = subdivisionCode,
            timeZoneOffsetInSeconds = timeZoneOffsetInSeconds,
            stations = stations ?: throw missingProperty("stations", "stations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConnectionCity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("legacy_id")
        longAdapter.toJson(writer, value_.legacyId)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("country_code")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("subdivision_code")
        // A null subdivision or offset is passed to the writer as null. Whether the key then
        // appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.subdivisionCode)
        writer.name("timezone_offset_seconds")
        integerAdapter.toJson(writer, value_.timeZoneOffsetInSeconds)
        writer.name("stations")
        listAdapter.toJson(writer, value_.stations)
        writer.endObject()
    }

    /**
     * The capacity 42 covers 21 prefix characters, 20 for the class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RemoteConnectionCity").append(')')
    }
}
