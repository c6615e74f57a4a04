/*
 * Converts RemoteGeoSearchCity to and from JSON by streaming the object key by key. fromJson
 * matches each key against a fixed option table and stores the values in nullable locals. After
 * the object ends it builds the city, throwing for any of the seven required fields that never
 * appeared, while the two nullable fields default to null. One String adapter is shared by
 * countryCode, id, name and slug. toJson calls name for all nine keys in declaration order.
 */
package de.braberio.network.entity.geosearch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import de.braberio.network.entity.trip.stationdetails.RemoteLocation

class RemoteGeoSearchCityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteGeoSearchCity>() {
    /**
     * A key's position here is the index selectName returns, so "legacy_id" yields 4 and lands in
     * the legacyId branch. Reordering these keys means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "country_code",
            "subdivision_code",
            "distance",
            "id",
            "legacy_id",
            "location",
            "name",
            "slug",
            "timezone_offset_seconds",
        )

    private val countryCodeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "countryCode")

    private val subdivisionCodeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subdivisionCode")

    private val distanceAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "distance")

    private val legacyIdAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "legacyId")

    private val locationAdapter: JsonAdapter<RemoteLocation> =
        moshi.adapter(RemoteLocation::class.java, emptySet(), "location")

    /**
     * The boxed type is requested, unlike the primitive types above, because the target property
     * is a nullable Int.
     */
    private val timeZoneOffsetInSecondsAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "timeZoneOffsetInSeconds")

    override fun fromJson(reader: JsonReader): RemoteGeoSearchCity {
        // Each local starts null to mark its key as not yet read; repeated keys overwrite, so the
        // last occurrence wins.
        var countryCode: String? = null
        var subdivisionCode: String? = null
        var distance: Double? = null
        var id: String? = null
        var legacyId: Long? = null
        var location: RemoteLocation? = null
        var name: String? = null
        var slug: String? = null
        var timeZoneOffsetInSeconds: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unrecognized name, so the name and then its
                    // entire value, nested or not, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> countryCode = countryCodeAdapter.fromJson(reader) ?: throw unexpectedNull("countryCode", "country_code", reader)
                // A JSON null is kept as null because the property is nullable, and the field also
                // stays null if the key never appears.
                1 -> subdivisionCode = subdivisionCodeAdapter.fromJson(reader)
                2 -> distance = distanceAdapter.fromJson(reader) ?: throw unexpectedNull("distance", "distance", reader)
                // id, name and slug reuse the String adapter built for countryCode, since all four
                // are non-null strings.
                3 -> id = countryCodeAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                4 -> legacyId = legacyIdAdapter.fromJson(reader) ?: throw unexpectedNull("legacyId", "legacy_id", reader)
                5 -> location = locationAdapter.fromJson(reader) ?: throw unexpectedNull("location", "location", reader)
                6 -> name = countryCodeAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                7 -> slug = countryCodeAdapter.fromJson(reader) ?: throw unexpectedNull("slug", "slug", reader)
                8 -> timeZoneOffsetInSeconds = timeZoneOffsetInSecondsAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Required fields are checked only here, after the whole object is read, so a missing key
        // is caught whatever the key order.
        return RemoteGeoSearchCity(
            countryCode = countryCode
                ?: throw missingProperty("countryCode", "country_code", reader),
            subdivisionCode = subdivisionCode,
            distance = distance
                ?: throw missingProperty("distance", "distance", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            legacyId = legacyId
                ?: throw missingProperty("legacyId", "legacy_id", reader),
            location = location
                ?: throw missingProperty("location", "location", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            slug = slug ?: throw missingProperty("slug", "slug", reader),
            timeZoneOffsetInSeconds = timeZoneOffsetInSeconds,
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteGeoSearchCity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country_code")
        countryCodeAdapter.toJson(writer, value.countryCode)

        writer.name("subdivision_code")
        subdivisionCodeAdapter.toJson(writer, value.subdivisionCode)

        writer.name("distance")
        distanceAdapter.toJson(writer, value.distance)

        writer.name("id")
        countryCodeAdapter.toJson(writer, value.id)

        writer.name("legacy_id")
        legacyIdAdapter.toJson(writer, value.legacyId)

        writer.name("location")
        locationAdapter.toJson(writer, value.location)

        writer.name("name")
        countryCodeAdapter.toJson(writer, value.name)

        writer.name("slug")
        countryCodeAdapter.toJson(writer, value.slug)

        // When the offset is null, whether this key is written with a null value or dropped
        // depends on the writer's serializeNulls setting.
        writer.name("timezone_offset_seconds")
        timeZoneOffsetInSecondsAdapter.toJson(writer, value.timeZoneOffsetInSeconds)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteGeoSearchCity)"
}
